/*
 * Holds one screen's state: add places objects and links them back to the room. start sets both
 * states to RUNNING and refills any health bar before calling onStart, while stop and failed end
 * the room with SUCCESS or FAILED as the level state. The engine runs objects and the timer only
 * while roomState is RUNNING.
 */
package com.blogspot.ixredor.eaglejet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * A screen of the game: its background, objects, timer and health bar, with the state of the
 * room and of its level.
 */
public class Room {

	public int roomState = GameEngine.STARTED, levelState = GameEngine.STARTED;
	public int timeLeft, touchedX;
	public RoomTimer roomTimer;
	public HealthBar roomHealthBar;
	public boolean gotHealthBar;
	ArrayList<GameObject> objects = new ArrayList<GameObject>();
	Bitmap background;

	public Room(int background, Context context){
		this.background = BitmapFactory.decodeResource(context.getResources(), background);
	}

	public void add(GameObject obj, int x, int y){
		obj.room = this;
		obj.x = x;
		obj.y = y;
		objects.add(obj);
	}

	public void addRoomTimer(RoomTimer timer){ roomTimer = timer; }

	public void addHealthBar(HealthBar healthBar){
		roomHealthBar = healthBar;
		gotHealthBar = true;
	}

	public void start(){
		roomState = levelState = GameEngine.RUNNING;
		// The refill happens only when a bar was added, so a retry begins at full health.
		if(gotHealthBar) roomHealthBar.health = roomHealthBar.fullHealth;
		onStart();
	}

	public void stop(){
		roomState = GameEngine.FINISHED;
		levelState = GameEngine.SUCCESS;
	}

	public void failed(){
		roomState = GameEngine.FINISHED;
		levelState = GameEngine.FAILED;
	}

	public void onStart(){}
}
