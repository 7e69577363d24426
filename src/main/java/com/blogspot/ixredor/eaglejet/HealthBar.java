package com.blogspot.ixredor.eaglejet;

/** The player's health, drawn as a bar pointWidth pixels a point. */
public class HealthBar {

	public int health;
	/**
	 * Keeps the starting health, which Room.start() restores.
	 */
	int fullHealth;
	float pointWidth;

	public HealthBar(float pointWidth, int health){
		this.pointWidth = pointWidth;
		this.health = fullHealth = health;
	}
}
