package com.blogspot.ixredor.eaglejet;

import android.content.Context;

/** A sprite holding a sheet of tiles, such as the fonts. */
public class SpriteTile extends Sprite {

	/**
	 * Decodes the whole sheet as one bitmap, as Sprite does.
	 */
	public SpriteTile(Context context, int resId){ super(context, resId); }
}
