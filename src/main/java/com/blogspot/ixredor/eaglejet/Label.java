package com.blogspot.ixredor.eaglejet;

import java.util.Arrays;

/** Lines of text that the engine draws, each at its own place. */
public class Label {

	String[] text = new String[5];
	int[] x = new int[5], y = new int[5];

	/**
	 * line must be 0 to 4, or show() throws.
	 */
	public void show(int line, String text, int x, int y){
		this.text[line] = text;
		this.x[line] = x;
		this.y[line] = y;
	}

	public void clear(){ Arrays.fill(text, null); }
}
