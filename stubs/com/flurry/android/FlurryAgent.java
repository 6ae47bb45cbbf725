// Stand-in for the analytics service: writes each event to the Android log.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	public static void setLogEnabled(boolean enabled) {
	}

	public static void logEvent(String name) {
		Log.i("FlurryAgent", name);
	}

	public static void logEvent(String name, Map<String, String> params) {
		Log.i("FlurryAgent", name + " " + params);
	}
}
