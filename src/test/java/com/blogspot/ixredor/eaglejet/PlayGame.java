package com.blogspot.ixredor.eaglejet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game started as a player would: launch, touch to start, touch to continue, a few seconds
 * of play, then the screen saved to target/eaglejet.png. README's start command runs it; the
 * plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGame extends GameRun {

	@Test
	public void play() throws Exception {
		startLevel();
		// 14 touches at x 40 to 280, each 380 ms with the wait, about 5.3 s in all.
		for(int x = 40; x < 300; x += 20){
			touch(x);
			play(300);
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// This draws real pixels only because of the NATIVE graphics mode.
		screen.draw(new Canvas(shot));
		// The target folder must exist, or this throws.
		try(FileOutputStream out = new FileOutputStream("target/eaglejet.png")){
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/eaglejet.png: " + text(canvas.roomController.messageobject));
	}
}
