/*
 * Robolectric tests of level gameplay, driven through GameRun's touch and play helpers: briefing
 * and start, spawning and firing, failing and retrying, winning and advancing, collisions, bounces
 * and the level cap. Many tests set fields such as timeLeft or health directly, then play a frame
 * or two to see the reaction.
 */
package com.blogspot.ixredor.eaglejet;

import static com.blogspot.ixredor.eaglejet.GameEngine.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCanvasTest extends GameRun {

	@Test
	public void titleTouchBriefsThenSecondTouchStartsLevel(){
		touch(160);
		GameEngine.RoomController controller = canvas.roomController;
		assertSame(canvas.room1, controller.currentRoom);
		assertEquals("KILL ALL ENEMY/PLANES BEFORE TIME/RUNS OUT/TOUCH SCREEN TO/CONTINUE", text(controller.messageobject2));
		play(500);
		touch(160);
		// A touch soon after the briefing appears leaves the room STARTED; one about half a second
		// later starts it.
		assertEquals(STARTED, canvas.room1.roomState);
		play(500);
		touch(160);
		assertEquals(RUNNING, canvas.room1.roomState);
		assertEquals("KILLED 0/60 S/LEVEL 1", text(controller.messageobject));
	}

	@Test
	public void eachSecondBringsCloudAndEnemyAndReleaseFires(){
		startLevel();
		play(3000);
		// Three seconds into a 60 second level.
		assertEquals(57, canvas.room1.timeLeft);
		assertEquals(3, canvas.getInstanceCount(MyCanvas.Cloud.class));
		assertEquals(1, canvas.getInstanceCount(MyCanvas.JetEnemy.class));
		assertEquals(2, find(MyCanvas.JetEnemy.class).speed);
		//The volley fired at the start has left the screen
		assertEquals(0, canvas.getInstanceCount(MyCanvas.MissileDefender.class));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
		play(80);
		GameObject jet = find(MyCanvas.JetDefender.class);
		// While the touch is held, the player jet centres on the touch x.
		assertEquals(200-jet.width/2, jet.x);
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 300, 0));
		play(40);
		// Letting go fires a volley of three missiles with the launch sound.
		assertEquals(3, canvas.getInstanceCount(MyCanvas.MissileDefender.class));
		assertTrue(shadowOf(canvas.soundPool).wasResourcePlayed(R.raw.missile_launch));
	}

	@Test
	public void noHealthFailsMissionAndTouchAfterTwoSecondsRetries(){
		startLevel();
		canvas.score = 4;
		canvas.room1.roomHealthBar.health = 0;
		play(40);
		assertEquals(FAILED, canvas.room1.levelState);
		// Zero health fails the level on the next frame and empties the room.
		assertTrue(canvas.room1.objects.isEmpty());
		assertEquals("MISSION FAILED/KILLED 0/MISSED 0/TOUCH SCREEN/TO RETRY", text(canvas.roomController.messageobject2));
		play(1000);
		touch(160);
		// A touch one second after failing is ignored; one after two seconds retries.
		assertEquals(FAILED, canvas.room1.levelState);
		play(1000);
		touch(160);
		assertEquals(RUNNING, canvas.room1.levelState);
		assertEquals(60, canvas.room1.timeLeft);
		// A retry restores 60 seconds, full health and a zero score.
		assertEquals(10, canvas.room1.roomHealthBar.health);
		assertEquals(0, canvas.score);
	}

	@Test
	public void timeUpWinsAndNextLevelSendsFasterEnemies(){
		startLevel();
		canvas.room1.timeLeft = 0;
		play(80);
		assertEquals(SUCCESS, canvas.room1.levelState);
		assertEquals("WELL DONE/TOUCH SCREEN/TO CONTINUE", text(canvas.roomController.messageobject2));
		play(1000);
		touch(160);
		assertEquals(2, canvas.room1.level);
		assertEquals(RUNNING, canvas.room1.levelState);
		play(1000);
		// Enemies at level 2 move at 3, against 2 at level 1.
		assertEquals(3, find(MyCanvas.JetEnemy.class).speed);
	}

	@Test
	public void missilesHittingOneEnemyJetCountOneKill(){
		startLevel();
		canvas.roomController.cleanRoom();
		canvas.createObject(canvas.new JetEnemy(canvas.sprJetBlueEnemy), 100, 100);
		// Missiles at x 100, 125 and 150 all overlap the one enemy, yet the kill and the score
		// each count once.
		for(int x = 100; x <= 150; x += 25) canvas.createObject(canvas.new MissileDefender(canvas.sprMissileDefender), x, 110);
		play(40);
		assertEquals(0, canvas.getInstanceCount(MyCanvas.JetEnemy.class));
		assertEquals(1, canvas.numEnemyKilled);
		assertEquals(1, canvas.score);
	}

	@Test
	public void enemyMissileHittingPlayerCostsTwoHealth(){
		startLevel();
		GameObject jet = find(MyCanvas.JetDefender.class);
		canvas.createObject(canvas.new MissileEnemy(canvas.sprMissileEnemy), jet.x+10, jet.y+10);
		play(40);
		assertEquals(8, canvas.room1.roomHealthBar.health);
	}

	@Test
	public void enemyJetBouncesOffTheLeftSide(){
		startLevel();
		MyCanvas.JetEnemy enemy = canvas.new JetEnemy(canvas.sprJetBlueEnemy);
		enemy.setMovementType(LEFT, 5);
		canvas.createObject(enemy, 2, 100);
		play(80);
		// Starting at x 2 and moving left 5 a frame, the jet should be heading right within two
		// frames.
		assertEquals(RIGHT, enemy.direction);
	}

	@Test
	public void timeUpFailsWithMoreThanThreeMissed(){
		startLevel();
		canvas.room1.timeLeft = 0;
		// With no kills, 4 enemies mean 4 missed, which fails the level; 3 still succeed.
		canvas.numTotalEnemy = 4;
		play(40);
		assertEquals(FAILED, canvas.room1.levelState);
		play(1000);
		touch(160);
		canvas.room1.timeLeft = 0;
		canvas.numTotalEnemy = 3;
		play(40);
		assertEquals(SUCCESS, canvas.room1.levelState);
	}

	@Test
	public void levelStopsAtTen(){
		startLevel();
		canvas.room1.level = 10;
		canvas.room1.timeLeft = 0;
		play(1040);
		touch(160);
		// At level 10 the level no longer rises, and the next win shows the all-levels message.
		assertEquals(10, canvas.room1.level);
		canvas.room1.timeLeft = 0;
		play(80);
		assertEquals("WELL DONE! ALL/LEVELS COMPLETED/MORE COMING SOON/TOUCH TO REPLAY", text(canvas.roomController.messageobject2));
	}
}
