/*
 * Robolectric tests of the activity's lifecycle, seen through its canvas: the launch screen,
 * pausing and resuming, the back key, the kept best score and the boot broadcast. They use
 * GameRun's launch, and play advances the main looper, so each 40 ms is one engine frame.
 */
package com.blogspot.ixredor.eaglejet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class EagleJetFighterTest extends GameRun {

	@Test
	public void launchShowsScrollingTitleOverFullScreenCanvas(){
		RelativeLayout layout = activity.findViewById(R.id.rLayout);
		assertEquals(layout.getWidth(), canvas.getWidth());
		assertEquals(layout.getHeight(), canvas.getHeight());
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		assertTrue(canvas.acLoopmusic.player.isPlaying());
		play(40);
		Label title = canvas.roomController.messageobject;
		assertEquals("TOUCH SCREEN TO START", text(title));
		int x = title.x[0];
		play(40);
		// One frame of play moves the title two pixels to the left.
		assertEquals(x-2, title.x[0]);
		canvas.roomController.splashTextX = -320;
		play(80);
		// Once the text has scrolled to -320, the test expects it to start again at the right edge
		// within two frames.
		assertEquals(canvas.globalWidth, title.x[0]);
	}

	@Test
	public void pauseFreezesGameAndMusicUntilResumed(){
		startLevel();
		play(2000);
		int timeLeft = canvas.room1.timeLeft;
		// Pausing and then stopping, as when the app goes to the background, should freeze the
		// countdown and the music.
		launch.pause().stop();
		play(3000);
		assertEquals(timeLeft, canvas.room1.timeLeft);
		assertFalse(canvas.acLoopmusic.player.isPlaying());
		launch.restart().resume();
		play(2000);
		// Two seconds of play take two from timeLeft, so it counts down once a second.
		assertEquals(timeLeft-2, canvas.room1.timeLeft);
		assertTrue(canvas.acLoopmusic.player.isPlaying());
		//Partly covered, as by a dialog: paused and resumed without a stop
		launch.pause().resume();
		play(2000);
		assertEquals(timeLeft-4, canvas.room1.timeLeft);
		assertTrue(canvas.acLoopmusic.player.isPlaying());
	}

	@Test
	public void backReleasesSoundsAndClosesActivity(){
		startLevel();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A full back press should pause the engine, stop the room timer, release the music player
		// to END and finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(canvas.isPaused);
		assertFalse(canvas.room1Timer.isStarted);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(canvas.acLoopmusic.player).getState());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bestScoreIsKeptAcrossStopsAndStarts(){
		canvas.score = 5;
		launch.pause().stop();
		SharedPreferences prefs = activity.getSharedPreferences((String)null, 0);
		assertEquals(5, prefs.getInt("hiscore", 0));
		launch.restart().resume();
		//A retry set the score back; a lower score leaves the best alone
		canvas.score = 3;
		launch.pause().stop();
		assertEquals(5, prefs.getInt("hiscore", 0));
		// A fresh activity is expected to read the best score back from preferences.
		EagleJetFighter next = Robolectric.buildActivity(EagleJetFighter.class).setup().get();
		assertEquals(5, ((MyCanvas)next.findViewById(R.id.mycanvas)).hiscore);
	}

	@Test
	public void bootBroadcastReachesBootReceiver(){
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(boot).get(0) instanceof BootReceiver);
		// Logs are counted first because launching may already log; play(0) runs the queued
		// broadcast.
		int built = ShadowLog.getLogsForTag("Airpush").size();
		activity.sendBroadcast(boot);
		play(0);
		assertEquals(built+1, ShadowLog.getLogsForTag("Airpush").size());
	}
}
