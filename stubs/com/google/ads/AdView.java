// Stand-in for the AdMob banner view, whose SDK can't be had: an empty view that shows no ad
// and only logs the request it is given.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public void loadAd(AdRequest request){
		Log.i("AdView", "stand-in loads no ad");
	}
}
