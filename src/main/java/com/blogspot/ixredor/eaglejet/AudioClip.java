package com.blogspot.ixredor.eaglejet;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/** A sound resource played through a MediaPlayer, that can be stopped and played again. */
public class AudioClip {

	MediaPlayer player;
	/**
	 * False at first, because MediaPlayer.create gives a player that is already prepared.
	 */
	boolean isStopped;

	public AudioClip(Context context, int resId){
		player = MediaPlayer.create(context, resId);
	}

	public void play(){
		//A stopped player must be prepared again before it starts
		if(isStopped){
			try{
				player.prepare();
			}catch(IOException e){
				// Rethrown unchecked so play() declares nothing.
				throw new IllegalStateException(e);
			}
			isStopped = false;
		}
		player.start();
	}

	public void stop(){
		player.stop();
		isStopped = true;
	}

	void release(){ player.release(); }
}
