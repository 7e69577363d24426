package com.blogspot.ixredor.eaglejet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Random;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Launches EagleJetFighter in Robolectric and plays it by touch, a frame being 40 ms. */
public abstract class GameRun {

	ActivityController<EagleJetFighter> launch;
	EagleJetFighter activity;
	MyCanvas canvas;

	@Before
	public void launch(){
		//Under Robolectric a MediaPlayer plays only sources it has been told of
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		launch = Robolectric.buildActivity(EagleJetFighter.class).setup();
		activity = launch.get();
		canvas = activity.findViewById(R.id.mycanvas);
		// A fixed seed, so the game's random choices repeat every run.
		canvas.random = new Random(7);
	}

	void play(int millis){
		// Runs the main looper's tasks due within millis; 40 ms is one frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	//Touch at x for a frame, then let go for a frame
	void touch(int x){
		// Only x reaches the game, so y is fixed at 300.
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
		play(40);
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 300, 0));
		play(40);
	}

	//From the title, past the briefing, into level 1
	void startLevel(){
		touch(160);
		// Lets the briefing's hold on touches run out.
		play(1000);
		touch(160);
	}

	GameObject find(Class<?> cls){
		for(GameObject obj : canvas.room1.objects) if(obj.getClass() == cls) return obj;
		return null;
	}

	String text(Label label){
		ArrayList<String> lines = new ArrayList<String>();
		for(String line : label.text) if(line != null) lines.add(line.trim());
		return String.join("/", lines);
	}
}
