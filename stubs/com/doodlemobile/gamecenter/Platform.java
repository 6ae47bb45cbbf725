// Stand-in for the full-screen-ad and "more games" service: placeholder dialogs, no network.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Platform {
	private static final String[] ASKS = {"show full-screen ad", "preload full-screen ad", "more games"};
	private static boolean fullScreenShowing;

	public static Handler getHandler(final Activity activity) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Log.i("Platform", msg.what >= 0 && msg.what < ASKS.length ? ASKS[msg.what] : "message " + msg.what);
				if (msg.what == 0) {
					fullScreenShowing = true;
					show(activity, "Ad").setOnDismissListener(d -> fullScreenShowing = false);
				} else if (msg.what == 2)
					show(activity, "More games");
			}
		};
	}

	public static boolean isFullScreenShowing() {
		return fullScreenShowing;
	}

	private static Dialog show(Activity activity, String text) {
		return new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
				.setMessage(text).setPositiveButton("Close", null).show();
	}
}
