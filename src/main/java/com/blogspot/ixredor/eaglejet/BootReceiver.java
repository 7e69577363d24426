/*
 * On each broadcast it receives, builds an Airpush object from an app id, API key and three flags,
 * then drops the reference.
 */
package com.blogspot.ixredor.eaglejet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.airpush.android.Airpush;

public class BootReceiver extends BroadcastReceiver{

	
	@Override
	public void onReceive(Context context, Intent intent) {
		Airpush airpush=new Airpush(context,"YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY",false,true,true);
		
	}

}
