package com.blogspot.ixredor.eaglejet;

/**
 * A sprite in a room that moves speed pixels a frame in its direction; the engine calls its
 * event methods.
 */
public class GameObject {

	public int x, y, width, height, speed;
	public Room room;
	public GameObject objectCollided;
	Sprite sprite;
	int direction;
	boolean isDestroyed;

	/**
	 * onCreate() runs before x, y and room are set, and before a subclass's own field
	 * initialisers.
	 */
	public GameObject(Sprite sprite){
		this.sprite = sprite;
		width = sprite.bitmap.getWidth();
		height = sprite.bitmap.getHeight();
		onCreate();
	}

	public void setMovementType(int type, int speed){
		direction = type;
		this.speed = speed;
	}

	/**
	 * UP and DOWN are left as they are.
	 */
	public void reverseHorizontalDirection(){
		if(direction == GameEngine.LEFT) direction = GameEngine.RIGHT;
		else if(direction == GameEngine.RIGHT) direction = GameEngine.LEFT;
	}

	//The object leaves its room at the end of the engine's pass
	public void destroy(int type){ isDestroyed = true; }

	/**
	 * Any other direction value leaves the object still.
	 */
	void move(){
		switch(direction){
		case GameEngine.UP: y -= speed; break;
		case GameEngine.DOWN: y += speed; break;
		case GameEngine.LEFT: x -= speed; break;
		case GameEngine.RIGHT: x += speed; break;
		}
	}

	public void onCreate(){}
	public void onStep(){}
	public void onCollide(){}
	public void onOutsideRoom(){}
	public void onTouch(){}
	public void onNoTouch(){}
}
