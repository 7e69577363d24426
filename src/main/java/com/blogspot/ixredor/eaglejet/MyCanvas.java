/*
 * Builds a vertical shooter on GameEngine: the constructor sets sounds, loads sprites, makes a
 * title room and a play room, gives the play room a one-second timer and passes both rooms to a
 * controller that starts on the title. Each timer tick counts time down, adds a cloud, spawns an
 * enemy jet only if none exists, and restores a missing player jet. Collision handlers change
 * health, kills and score. Each step, the controller reads these shared counters to draw text and
 * to fail or finish the level, and its touch handler retries, advances or raises the level.
 */
package com.blogspot.ixredor.eaglejet;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Random;

public class MyCanvas extends GameEngine {

	MyRoomController roomController;
	Room1Timer room1Timer;
	Room0 room0;
	Room1 room1;
	/**
	 * One generator is shared by enemy firing, spawn positions and spawn direction.
	 */
	Random random = new Random();
	Context mContext;
	
	/**
	 * Kills rise in MissileDefender.onCollide and spawns rise in Room1Timer.doTask; their
	 * difference is the missed count that decides failure and fills the MISSED text.
	 */
	int numEnemyKilled=0;
	int numTotalEnemy =0;
	Label labSplashMessage1,labSplashMessage2,labSplashMessage3,labSplashMessage4,labGlobalSecs;
	HealthBar healthBar;
	Sprite sprJetBlueEnemy,sprJetDefender,sprMissileDefender,sprMissileEnemy,sprCloud,sprTime;
	SpriteTile sprTileFonts; 

	public MyCanvas(Context context, AttributeSet attrs){
		super(context,attrs);
		mContext= context;
		this.setLoopingMusic(R.raw.dance47);
		this.setExplosionSound(R.raw.squished);
		this.setExplosionSound2(R.raw.explosion);
		this.setShootSound(R.raw.missile_launch);
		this.setMistakeSound(R.raw.comicalswirl);
		this.setClickSound(R.raw.click);
		
		startGlobalTimer();

		// Added to room1 below; each hit on the player jet takes 2 from its health, and the
		// controller fails the room once it reaches 0 or less.
		this.healthBar = new HealthBar(5f,10);
	    sprJetBlueEnemy = new Sprite(context,R.drawable.jet_blue_enemy);
		sprJetDefender = new Sprite(context,R.drawable.jet_defender);
		sprMissileDefender = new Sprite(context,R.drawable.missile_defender);
		sprMissileEnemy = new Sprite(context,R.drawable.missile_enemy);
		sprMissileDefender = new Sprite(context,R.drawable.missile_defender);
		sprCloud = new Sprite(context,R.drawable.cloud);
	
		// Placed at x 10000 below, but its onStep sets x from the touch position, so that start x
		// holds only until the first step.
		JetDefender jetDefender = new JetDefender(sprJetDefender);

		//Create font sprite
		sprTileFonts = new SpriteTile(context,R.drawable.fonts);
	
		//Define Room, RoomTimer, RoomController
		room1Timer = new Room1Timer(1);
		room0 = new Room0(R.drawable.splashscreen,context);
		room1 = new Room1(R.drawable.background,context);

		//Now do the necessary planting
		room1.add(jetDefender, 10000, this.screenHeight-150);
		room1.addRoomTimer(room1Timer);
		room1.roomTimer.start();
		
		//Add the globalHealthBar to the room
		room1.addHealthBar(healthBar);
		
		//Prepare room control, put the title first
		roomController = new MyRoomController();
		// The currentRoomIndex checks in MyRoomController treat 0 as the title and 1 as the play
		// room, which matches this order of addition.
		roomController.addRoom(room0);
		roomController.addRoom(room1);
				
		//Show Title First
		roomController.setStartRoom(0);

	}
	
	
//Class initialization

	class JetEnemy extends GameObject{

		public JetEnemy(Sprite sprite) {
			super(sprite);
		}
	
		/**
		 * Fires with a 1 in 50 chance on each step, as nextInt(50) returns 0 for one of its 50
		 * values.
		 */
		@Override
		public void onStep(){

		//Fire a missile now and then
		if(random.nextInt(50)==0){
		// The missile is centred under the jet and 50 below its y: for a jet at x 100 with width
		// 60 and a missile 10 wide, the missile's x is 100+30-5=125.
		MissileEnemy missileJetEnemy = new MissileEnemy(sprMissileEnemy);
		missileJetEnemy.setMovementType(DOWN, 12);
		//Manual placement is required.
		createObject(missileJetEnemy,this.x+this.width/2-missileJetEnemy.width/2,this.y+50);
		}
		
			//Bounce from left to right and right to left
			//Use MovementType to bounce
			if(this.x<0) this.reverseHorizontalDirection();
			// The left edge reverses direction, while the right edge forces LEFT at the current
			// speed.
			if(this.x+this.width>globalWidth) this.setMovementType(LEFT, this.speed);
			
		}

		@Override
		public void onOutsideRoom(){
			this.destroy(1);
		}
		
		@Override 
		public void onCollide(){
			boolean isShot =false;
			//Collision with the Missile Defender
			if(this.objectCollided.getClass() == MissileDefender.class){
				// Only effects and removal happen here; the kill and score are counted in
				// MissileDefender.onCollide.
				playExplosionSound2();
				playYellowExplosion();
				playExplosion(3,150);
				destroy(1);

			}
			//Collision with the Plane Defender
			if(this.objectCollided.getClass() == JetDefender.class){
				// Ramming destroys the enemy; the player's health loss is taken in
				// JetDefender.onCollide.
				destroy(1);
			}
			
		}
	}
	
	class JetDefender extends GameObject{
		public boolean canTouch=true;

		public JetDefender(Sprite sprite) {
			super(sprite);
		}
		
		public void onTouch(){
			canTouch=true;
		
		}
		public void onNoTouch(){
		
	
			// onTouch arms the flag and this fires once, then disarms it, so one volley is fired
			// per touch release, plus one before the first touch since the flag starts true.
			if(canTouch==true){
//Create missiles when there is no touch.
				MissileDefender missile1 = new MissileDefender(sprMissileDefender);

				// Three missiles start 40 above the jet: one centred, one 30 to the left and one
				// 30 to the right of centre.
				createObject(missile1,this.x+this.width/2-missile1.width/2,this.y-40);

				MissileDefender missile2 = new MissileDefender(sprMissileDefender);

				createObject(missile2,this.x+this.width/2-missile2.width/2-30,this.y-40);

				MissileDefender missile3 = new MissileDefender(sprMissileDefender);

				createObject(missile3,this.x+this.width/2-missile3.width/2+30,this.y-40);
						
				playShootSound();
	
			canTouch=false;
				}
		
		}
		
		//Follow the touch horizontally
		public void onStep(){
			// Centres the jet on the touch: touchedX 200 and width 64 give x 168.
			this.x = room.touchedX - this.width/2;
									
		}
		
		public void onCollide(){
			boolean isShot =false;
			
			//Collision with an enemy missile
			if(this.objectCollided.getClass() == MissileEnemy.class){
				// Each enemy missile hit takes 2 health.
				if(isShot==false){room1.roomHealthBar.health-=2;isShot=true;}
				playExplosionSound2();
				playExplosion(3,150);
				// Once destroyed, the player jet is re-added by the next Room1Timer.doTask.
				destroy(1);

			}
			if(this.objectCollided.getClass() == JetEnemy.class){
				if(isShot==false){room1.roomHealthBar.health-=2;}
				playExplosionSound2();
				playExplosion(3,150);
				destroy(1);

			}
			
		}

		
	}

	class MissileDefender extends GameObject{

		boolean isKilled = false;
		
		
		public MissileDefender(Sprite sprite) {
			super(sprite);
		
		}
		
		/**
		 * MissileEnemy inherits this and onOutsideRoom, overriding only onCollide.
		 */
		public void onCreate(){
				
			this.setMovementType(UP, 12);
		}
		
		public void onCollide(){
			boolean isShot =false;
			if(this.objectCollided.getClass() == JetEnemy.class){
				// The only place kills and score rise, once for each collision with an enemy jet.
				if(isShot==false){numEnemyKilled++;score++;}
				playExplosionSound();
				playYellowExplosion();
				playExplosion(3,150);
				destroy(1);

			}
			if(this.objectCollided.getClass() == MissileEnemy.class){			
				destroy(1);
			}

			}
		public void onOutsideRoom(){
			this.destroy(1);
			
			}

		
	}
	
	/**
	 * Since this subclasses MissileDefender, the handlers compare exact classes with getClass(),
	 * so an enemy missile is never counted as a player missile.
	 */
	class MissileEnemy extends MissileDefender{

		public MissileEnemy(Sprite sprite) {
			super(sprite);
			
		}

		
		public void onCollide(){
			boolean isShot = false;
			// The player's jet takes the 2 health in its own onCollide.
			if(this.objectCollided.getClass() == JetDefender.class){
				playExplosionSound2();
				playExplosion(2,150);
				destroy(1);

			}
			if(this.objectCollided.getClass() == MissileDefender.class){
				playExplosionSound();
				playYellowExplosion();
				destroy(1);
			}
		}
	}
	
	
//Room initialization
		
	class Room0 extends Room{
		public Room0(int background, Context context){
			super(background,context);
		}

	}

	class Room1 extends Room{
		public int level=1;
		
		public int speed=2;
		public Room1(int background, Context context){
			super(background,context);
			// Room1Timer takes one from timeLeft per tick, so 60 gives 60 ticks before time is up.
			timeLeft = 60;
		}
		
		public void onStart(){
			timeLeft=60;
		
		};
		
	}
	
///Managers
	class MyRoomController extends RoomController{
		
		public boolean isLevel1Completed=false;
		
		boolean isMsgCleared=false;
		boolean isAllLevelCompleted=false;
		
		
		/**
		 * onTouch acts only while this is true and clears it; onNoTouch and each onStep past the
		 * null check set it true again.
		 */
		public boolean canTouch=true;
		
		MyRoomController(){
			
		}
		
		/**
		 * Title text x: starts at 100 and moves 2 left per step; after 211 steps it reaches -322,
		 * below -320, and wraps to globalWidth.
		 */
		int splashTextX = 100;
		public void onStep(){

			
		
			// The running level state is checked before the message objects, so running out of health
			// fails the room even on steps that return early below.
			if(currentRoom.levelState == RUNNING){
				// Done before the null check below, so running out of health fails the room even
				// on steps that return early.
				if(currentRoom.gotHealthBar){
				
					if(currentRoom.roomHealthBar.health<=0){
						currentRoom.failed();
					
					cleanRoom();
					}
				}
			}
			
			
			// Every text block below draws through both message objects, so the step stops until
			// both exist.
			if(messageobject==null || messageobject2==null){
				//Returning without processing
				return;
			
			}
			
			
			if(canTouch==false){
				canTouch=true;
			
			}

			
			if(currentRoom!=null){
				if(currentRoomIndex==0){
					
				
					messageobject2.clear();
				messageobject.clear();
				if(messageobject!=null){
					messageobject.show(0,"TOUCH SCREEN TO START",splashTextX, globalHeight-80);
	
				}
				//Scroll the splash text to the left
				splashTextX-=2;
			
				if(splashTextX<-320){
					splashTextX=globalWidth;
				
				}
				
				}
				
				
				if(currentRoom.roomState==RUNNING){
					messageobject2.clear();
					messageobject.clear();
	
					messageobject.show(0,"KILLED "+numEnemyKilled, 5, 30);
					messageobject.show(1,currentRoom.timeLeft+" S", globalWidth-80, 30);
					messageobject.show(2,"LEVEL "+room1.level, 5, 55);
					
				}
			
				// MISSED is spawned minus killed: 12 spawned and 8 killed show MISSED 4.
				if(currentRoom.levelState==FAILED){
					
					messageobject.clear();
					messageobject2.clear();
	
					messageobject2.show(0,"MISSION FAILED ", 60, 100);
					messageobject2.show(1,"KILLED "+numEnemyKilled, 60, 120);
					messageobject2.show(2,"MISSED "+(numTotalEnemy-numEnemyKilled), 60, 140);
					messageobject2.show(3,"TOUCH SCREEN ", 60, 160);
					messageobject2.show(4,"TO RETRY ", 60, 180);
			
					disableTouch(2);
					
				}			
	
				if(currentRoom.roomState==STARTED){
				
					if(currentRoomIndex==1){
					messageobject.clear();
					messageobject2.clear();

					
					messageobject2.show(0,"KILL ALL ENEMY", 10, 100);
					messageobject2.show(1,"PLANES BEFORE TIME", 10, 120);
					messageobject2.show(2,"RUNS OUT", 10, 140);
					messageobject2.show(3,"TOUCH SCREEN TO", 10, 160);
					messageobject2.show(4,"CONTINUE", 10, 180);
			
					disableTouch(1);
					
					}
					
				}
			}
			
			// The isAllLevelCompleted flag, set in onTouch at level 10, picks the final text over
			// the per-level text.
			if(currentRoom.levelState==SUCCESS && currentRoomIndex == 1){
				if(isAllLevelCompleted==true){
					messageobject.clear();
					messageobject2.clear();
		
					
					messageobject2.show(0,"WELL DONE! ALL", 20, 100);
					messageobject2.show(1,"LEVELS COMPLETED", 20, 120);
					messageobject2.show(2,"MORE COMING SOON", 20, 140);
					messageobject2.show(3,"TOUCH TO REPLAY", 20, 160);
			
					disableTouch(1);
					
					}
				else if(currentRoomIndex==1){
				
				messageobject.clear();
				messageobject2.clear();
		
				messageobject2.show(0,"WELL DONE ", 20, 160);
				messageobject2.show(1,"TOUCH SCREEN ", 20, 180);
				messageobject2.show(2,"TO CONTINUE", 20, 200);
					
				disableTouch(1);
				}
			}
			
			//Time is up: fail if more than three enemies were missed
			if(currentRoom.levelState==RUNNING){
				if(currentRoom.timeLeft<=0){
					// More than three missed fails: 10 spawned with 6 killed is 4 missed and
					// fails, while 7 killed is 3 missed and stops the room as passed.
					if((numTotalEnemy-numEnemyKilled)>3){
					currentRoom.failed();
					}else{
						
				
						
					currentRoom.stop();
					}
					disableTouch(1);
				}
			
			}
			
		}

		//Press touch screen to continue
		public void onTouch(){
			if(canTouch==true){
				canTouch=false;
				// The title room is stopped before moving on, so only the play room runs
				// afterwards.
				if(currentRoomIndex==0){
				
					currentRoom.stop();
				
					goNextRoom();
				}
				else if(currentRoom.levelState==FAILED){
					// A retry restores time and clears kills, spawns and score but keeps the
					// level.
					currentRoom.start();
					currentRoom.timeLeft=60;
					numTotalEnemy=0;
					numEnemyKilled=0;
					score=0;
				
				}
				else if(currentRoom.roomState==STARTED && currentRoomIndex==1){
					currentRoom.start();
				}
				else if(currentRoom.roomState==FINISHED && currentRoomIndex==1){
					// A new level resets time and counters but keeps the score, so it adds up
					// across levels.
					currentRoom.timeLeft=60;
					numTotalEnemy=0;
					numEnemyKilled=0;
					
					room1.level++;

					// The level is capped at 10; reaching 10 sets isAllLevelCompleted, so a win there
					// shows the all-levels text, and level 10 is played again after it.
					if(room1.level>=10){
						room1.level=10; isAllLevelCompleted=true;
					}
					currentRoom.start();
				
					
				}
			}
		
			
		}
		
		public void onNoTouch(){
			canTouch=true;
			
			
		}
		
		
	}
	
	///Timers
	class Room1Timer extends RoomTimer{
		//1 unit = one second
		int widthX;
		public Room1Timer(int secs){
			super(secs);
			widthX = globalWidth-50;
			
		}

		public void doTask(){
			//Always making sure that the plane is available
			if(getInstanceCount(JetDefender.class)<=0){
				room1.add(new JetDefender(sprJetDefender), 10000, screenHeight-150);
			}
			
			room1.timeLeft--;
				Cloud cloud = new Cloud(sprCloud);
				// nextInt needs a positive bound, so globalWidth must exceed 50 here and 80 for
				// the jet below, or an IllegalArgumentException is thrown.
				room1.add(cloud, random.nextInt(globalWidth-50),0);
							
				int roomlevel=room1.level;
				// UP is only an initial value; nextInt(3) always picks DOWN, LEFT or RIGHT.
				int movementType=UP;
				int jetEnemySpeed;
				
				//Pick a random direction for the enemy jet
				switch(random.nextInt(3)){
				case 0:movementType = DOWN;break;
				case 1:movementType = LEFT;break;
				case 2:movementType = RIGHT;break;
				
				}
				
				//Enemy speed grows with the level
				switch(roomlevel){
				// Speed is level plus one for levels 1 to 10, so level 4 gives 5; any other level
				// gets 12.
				case 1:jetEnemySpeed=2; break;
				case 2:jetEnemySpeed=3; break;
				case 3:jetEnemySpeed=4; break;
				case 4:jetEnemySpeed=5; break;
				case 5:jetEnemySpeed=6; break;
				case 6:jetEnemySpeed=7; break;
				case 7:jetEnemySpeed=8; break;
				case 8:jetEnemySpeed=9; break;
				case 9:jetEnemySpeed=10; break;
				case 10:jetEnemySpeed=11; break;
				default:jetEnemySpeed=12;break;
				}
				
					//Create jets
					if(getInstanceCount(JetEnemy.class)<=0){

					// Spawns only while no enemy jet exists, so one is alive at a time and
					// numTotalEnemy counts each spawn.
					JetEnemy createJet = new JetEnemy(sprJetBlueEnemy);
					createJet.setMovementType(movementType, jetEnemySpeed);
					room1.add(createJet, random.nextInt(globalWidth-80),0);										
					

					numTotalEnemy++;
					}
			}
		
	}
	
/**
 * Background only: drifts down at speed 2 and has no collision handler.
 */
class Cloud extends GameObject{

	public Cloud(Sprite _sprite) {
		super(_sprite);
	}
	
	public void onCreate(){
		this.setMovementType(DOWN, 2);
	}
	
	public void onOutsideRoom(){
		
		//When the cloud is outside the room, it must be removed. 
		this.destroy(1);
		
	}

}

}
