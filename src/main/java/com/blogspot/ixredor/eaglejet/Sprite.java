package com.blogspot.ixredor.eaglejet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The bitmap of a drawable, drawn for each object that has it. */
public class Sprite {

	/**
	 * One bitmap, drawn for every object built on this sprite.
	 */
	Bitmap bitmap;

	public Sprite(Context context, int resId){
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
