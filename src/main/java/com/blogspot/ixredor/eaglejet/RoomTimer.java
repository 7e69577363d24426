package com.blogspot.ixredor.eaglejet;

/** Runs doTask() once every secs seconds that its room runs, while started. */
public class RoomTimer {

	/**
	 * frames counts frames since the last run; secs 1 means 25 frames.
	 */
	int secs, frames;
	boolean isStarted;

	public RoomTimer(int secs){ this.secs = secs; }

	public void start(){ isStarted = true; }
	public void stop(){ isStarted = false; }
	public void doTask(){}
}
