/*
 * Runs the game as a view: the frame Runnable reposts itself every FRAME_MS and, once
 * startGlobalTimer has run and while not paused, calls step. step passes the touch state to the
 * RoomController. If the current room is RUNNING, it then feeds touches to a copy of the room's
 * objects, steps and moves them, pairs overlapping ones as collisions, drops destroyed ones and
 * ticks the room timer, before the controller's onStep and a redraw. A RoomController must be
 * built and a start room set before touches or frames arrive.
 */
package com.blogspot.ixredor.eaglejet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The game engine: a view that steps the current room of its RoomController once a frame, plays
 * the sounds and draws the room with its sprites, health bar and labels.
 */
public class GameEngine extends View {

	//Movement types
	public static final int UP=0, DOWN=1, LEFT=2, RIGHT=3;
	//Room and level states
	public static final int STARTED=1, RUNNING=2, FINISHED=3, FAILED=4, SUCCESS=5;
	//25 frames a second
	static final int FRAME_MS=40, FPS=1000/FRAME_MS;

	public int globalWidth, globalHeight, screenHeight;
	public int score, hiscore;
	public boolean isPaused, isTimerStarted;
	public Room gameEngineRoom;
	public AudioClip acLoopmusic;
	RoomController controller;
	boolean isTouched;
	SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	int explosionSound, explosionSound2, shootSound;
	int shakePixels, shakeFrames, flashFrames;
	Paint paint = new Paint();

	Runnable frame = new Runnable(){
		public void run(){
			if(isTimerStarted && !isPaused) step();
			// Reposted even while paused or not yet started, so pause only skips steps; halt and
			// resume are what remove it.
			postDelayed(this, FRAME_MS);
		}
	};

	public GameEngine(Context context, AttributeSet attrs){
		super(context, attrs);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		globalWidth = metrics.widthPixels;
		globalHeight = screenHeight = metrics.heightPixels;
		paint.setTextSize(20);
		//A dark edge keeps the text readable over clouds
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
	}

	public void setExplosionSound(int resId){ explosionSound = soundPool.load(getContext(), resId, 1); }
	public void setExplosionSound2(int resId){ explosionSound2 = soundPool.load(getContext(), resId, 1); }
	public void setShootSound(int resId){ shootSound = soundPool.load(getContext(), resId, 1); }
	public void setMistakeSound(int resId){ soundPool.load(getContext(), resId, 1); }
	public void setClickSound(int resId){ soundPool.load(getContext(), resId, 1); }
	public void playExplosionSound(){ soundPool.play(explosionSound, 1, 1, 0, 0, 1); }
	public void playExplosionSound2(){ soundPool.play(explosionSound2, 1, 1, 0, 0, 1); }
	public void playShootSound(){ soundPool.play(shootSound, 1, 1, 0, 0, 1); }

	public void setLoopingMusic(int resId){
		acLoopmusic = new AudioClip(getContext(), resId);
		acLoopmusic.player.setLooping(true);
		acLoopmusic.play();
	}

	//Shake the screen by px pixels for ms milliseconds
	public void playExplosion(int px, int ms){
		shakePixels = px;
		// Integer division: 500 ms gives 12 frames, and anything under 40 ms gives none, so no
		// shake.
		shakeFrames = ms/FRAME_MS;
	}

	public void playYellowExplosion(){ flashFrames = 3; }

	public void startGlobalTimer(){
		isTimerStarted = true;
		postDelayed(frame, FRAME_MS);
	}

	public void pause(){ isPaused = true; }

	//Stop the frame loop until resume()
	public void halt(){ removeCallbacks(frame); }

	public void resume(){
		isPaused = false;
		// Removing first keeps a single frame queued, so repeated resumes don't run the loop
		// faster.
		removeCallbacks(frame);
		postDelayed(frame, FRAME_MS);
	}

	public void cleanUp(){
		soundPool.release();
		acLoopmusic.release();
	}

	public void createObject(GameObject obj, int x, int y){ gameEngineRoom.add(obj, x, y); }

	public int getInstanceCount(Class<?> cls){
		int count = 0;
		for(GameObject obj : gameEngineRoom.objects) if(obj.getClass() == cls) count++;
		return count;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		int action = event.getAction();
		// Any action but UP or CANCEL, MOVE included, keeps the touch held; only x is recorded.
		isTouched = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		gameEngineRoom.touchedX = (int)event.getX();
		return true;
	}

	//One frame: touches, the room's objects and timer, then the controller and a redraw
	void step(){
		// While touchWait is above zero, a held touch reaches neither onTouch nor onNoTouch;
		// disableTouch(2) gives 50 frames, two seconds. Once it is at zero, the next held touch
		// sets it to -1, and from then on onTouch runs on every held frame.
		if(controller.touchWait > 0) controller.touchWait--;
		if(!isTouched) controller.onNoTouch();
		else if(controller.touchWait <= 0){
			controller.touchWait = -1;
			controller.onTouch();
		}
		Room room = gameEngineRoom;
		if(room.roomState == RUNNING){
			// Iterating a copy lets handlers add or destroy objects; an object added now first
			// acts next frame.
			ArrayList<GameObject> objects = new ArrayList<GameObject>(room.objects);
			for(GameObject obj : objects){
				if(isTouched) obj.onTouch(); else obj.onNoTouch();
			}
			for(GameObject obj : objects){
				obj.onStep();
				obj.move();
				// Out only when wholly past an edge: width 30 at x -30 gives 0, not below 0, so it
				// still counts as in.
				if(obj.x+obj.width < 0 || obj.x > globalWidth || obj.y+obj.height < 0 || obj.y > globalHeight) obj.onOutsideRoom();
			}
			//An object destroyed earlier in the pass collides no more
			for(int i = 0; i < objects.size(); i++){
				for(int j = i+1; j < objects.size(); j++){
					GameObject a = objects.get(i), b = objects.get(j);
					// Strict comparisons, so boxes that only share an edge, such as x 0..10 and
					// 10..20, do not collide.
					if(a.isDestroyed || b.isDestroyed || a.x >= b.x+b.width || b.x >= a.x+a.width
							|| a.y >= b.y+b.height || b.y >= a.y+a.height) continue;
					a.objectCollided = b;
					a.onCollide();
					b.objectCollided = a;
					b.onCollide();
				}
			}
			for(GameObject obj : objects) if(obj.isDestroyed) room.objects.remove(obj);
			RoomTimer timer = room.roomTimer;
			// Counts frames only while the room runs and the timer is started; secs 2 fires on
			// every 50th such frame, then the count restarts.
			if(timer != null && timer.isStarted && ++timer.frames >= timer.secs*FPS){
				timer.frames = 0;
				timer.doTask();
			}
		}
		// Runs whatever the room state, so the controller can drive titles and messages between
		// levels.
		controller.onStep();
		if(shakeFrames > 0) shakeFrames--;
		if(flashFrames > 0) flashFrames--;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		Room room = gameEngineRoom;
		if(shakeFrames > 0) canvas.translate(shakeFrames%2 == 0 ? shakePixels : -shakePixels, 0);
		canvas.drawBitmap(room.background, null, new Rect(0, 0, getWidth(), getHeight()), null);
		for(GameObject obj : room.objects) canvas.drawBitmap(obj.sprite.bitmap, obj.x, obj.y, null);
		if(room.roomState == RUNNING && room.gotHealthBar){
			paint.setColor(Color.GREEN);
			// The bar runs from x 5 to 5+health*pointWidth, so health 10 at 10 px a point ends at
			// x 105.
			canvas.drawRect(5, 65, 5+room.roomHealthBar.health*room.roomHealthBar.pointWidth, 75, paint);
		}
		paint.setColor(Color.WHITE);
		for(Label label : new Label[]{controller.messageobject, controller.messageobject2}){
			for(int i = 0; i < label.text.length; i++){
				if(label.text[i] != null) canvas.drawText(label.text[i], label.x[i], label.y[i], paint);
			}
		}
		if(flashFrames > 0) canvas.drawColor(0x80FFFF00);
	}

	/** Holds the rooms and the two message labels; the engine steps its current room. */
	public class RoomController {
		ArrayList<Room> rooms = new ArrayList<Room>();
		public Room currentRoom;
		public int currentRoomIndex;
		public Label messageobject = new Label(), messageobject2 = new Label();
		//Frames left before a touch reaches onTouch(), -1 while touches are not held back
		int touchWait = -1;

		/**
		 * Registers itself as the engine's controller, so the last one built is the one step uses.
		 */
		public RoomController(){ controller = this; }

		public void addRoom(Room room){ rooms.add(room); }

		public void setStartRoom(int index){
			currentRoomIndex = index;
			gameEngineRoom = currentRoom = rooms.get(index);
		}

		public void goNextRoom(){ setStartRoom(currentRoomIndex+1); }

		public void cleanRoom(){ currentRoom.objects.clear(); }

		//Called every frame while a message shows; only the first call sets the wait
		public void disableTouch(int secs){
			// Takes effect only while touchWait is -1, which only a touch that got through
			// restores, so further calls during a wait or after it has run out do nothing.
			if(touchWait < 0) touchWait = secs*FPS;
		}

		public void onStep(){}
		public void onTouch(){}
		public void onNoTouch(){}
	}
}
