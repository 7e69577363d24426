// Stand-in for the Airpush ad SDK, which can't be had: it shows no ads and only logs that it
// was built.
package com.airpush.android;

import android.content.Context;
import android.util.Log;

public class Airpush {

	public Airpush(Context context, String appId, String apiKey, boolean test, boolean enableSdk,
			boolean enableIcon){
		Log.i("Airpush", "stand-in built for " + context.getPackageName());
	}
}
