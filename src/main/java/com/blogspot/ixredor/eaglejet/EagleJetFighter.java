package com.blogspot.ixredor.eaglejet;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.airpush.android.Airpush;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * Main activity: hosts the MyCanvas view from the main layout, the ad banner and the click sound,
 * and saves the high score when it stops.
 */
public class EagleJetFighter extends Activity {

	MyCanvas mycanvas;
	LayoutInflater factory;
	View mainview;
	
	TextView tHiScore;
	
	boolean isHelpCalledFromMenu =false;
	//Do not let the music to restart when the click of menu is selected.
	boolean isClickPlayed = false;
		
	int clickSound;
	ImageButton bHelp;
	View helpview;
	SoundPool sp;
	AudioClip acClick; 
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Go FullScreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Airpush airpush=new Airpush(getApplicationContext(),"YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",false,true,true);

    	
    	factory = LayoutInflater.from(this);
    	mainview = factory.inflate(R.layout.main, null);
    	
    	setContentView(mainview);
    	mainview.setFocusable(true);
    	mainview.setFocusableInTouchMode(true);
    	mainview.requestFocus();

    	// A null name gives the same preferences file that saveHighScore writes "hiscore" to.
    	SharedPreferences mPrefHiScore = getSharedPreferences((String)null, 0);
    	mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
    	mycanvas.hiscore = mPrefHiScore.getInt("hiscore", 0);
    	
    	AdRequest adRequest = new AdRequest();
    	AdView adView = (AdView)this.findViewById(R.id.adView);
    	adView.loadAd(adRequest);
    	
    	//Load Sound
    	
    	sp = new SoundPool(8,AudioManager.STREAM_MUSIC, 0);
    	clickSound = sp.load(this,R.raw.click,1);
    	
    }//end of onCreate
	

    
    //Whenever a new hiscore has been hit, this function should be called.
    public void saveHighScore(){

    	// The canvas is looked up again on each call, so this is a no-op until the layout holding
    	// R.id.mycanvas is set.
    	mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
    	if(mycanvas != null){
    		int score = mycanvas.score;
    		int hiscore = mycanvas.hiscore;
    	
    		// Only a score strictly above the stored best is written, so a tie keeps the old
    		// value.
    		if(score>hiscore){
    			SharedPreferences mPrefHiScore = getSharedPreferences((String)null, 0);
    	    	SharedPreferences.Editor edHiScore = mPrefHiScore.edit();
    	    	edHiScore.putInt("hiscore", score);
    	    	// commit() writes synchronously before returning, so the value is stored even if
    	    	// the process dies soon after.
    	    	edHiScore.commit();
    	    	mycanvas.hiscore = score;
    		}

    		}
    	}
 	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg){
    	
    	// The pause happens first, then the key still goes to the superclass, so Back closes the
    	// activity as usual.
    	if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
    		
    		//Pause the game and release its resources

			mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
			if(mycanvas != null){
				mycanvas.isPaused=true;
				// The room timer may not exist yet, so any error from stopping it is swallowed and
				// cleanUp still runs.
				try{
				mycanvas.gameEngineRoom.roomTimer.stop();
				}catch(Exception ex){};
				mycanvas.cleanUp();
			}
			
				
			}
    	
    	return super.onKeyDown(keyCode, msg);

    }

    @Override
	protected void onStop() {
		super.onStop();
		mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
		if(mycanvas != null){
		mycanvas.halt();
		}
		saveHighScore();
	}

 
    @Override
    //What happens when the user hits the HOME button.
    protected void onPause() {
    	super.onPause();
		
		mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
		if(mycanvas != null){
		
			try{
			mycanvas.pause();
			mycanvas.acLoopmusic.stop();
			mycanvas.isTimerStarted=false;
			// Calls onStop() directly, so a pause also halts the canvas and saves the high score;
			// onStop then runs again when the system stops the activity.
			onStop();
			
			}catch(Exception e){}

			}

	}

    @Override
    protected void onResume(){
    	super.onResume();

    	// The click clip is built only once and reused on later resumes.
    	if(acClick==null){
			acClick = new AudioClip(getBaseContext(),R.raw.click);
			}
		
			mycanvas = (MyCanvas)findViewById(R.id.mycanvas);
			if(mycanvas != null){
				
			
				// Undoes what onPause did: resumes the canvas, restarts the loop music and marks
				// the timer as running.
				mycanvas.resume();
				mycanvas.acLoopmusic.play();
				mycanvas.isTimerStarted=true;
				mainview.setFocusable(true);
				mainview.setFocusableInTouchMode(true);
				}
    }

    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	//Free the native sound and music players, so a recreated activity doesn't keep the old ones
    	sp.release();
    	mycanvas.cleanUp();
    }
	
    
}
