/*
 * Implements the DoodleHelper callbacks that game code uses to reach the platform. They open the
 * store page and send more-games and full-screen ad requests to the Platform handler. They start
 * purchases through the inherited billHandler and goods array, read the ad-free flag from the
 * "settings" preferences, and forward analytics events to FlurryAgent. Several methods catch and
 * ignore every exception, so a failure in these services never reaches the caller.
 */
package com.aldatix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.aldatix.tapfrenzy.DoodleHelper;
import com.aldatix.tapfrenzy.PopCallback;

import java.util.HashMap;
import java.util.Map;

public class DoodleGame extends AbstractDoodleGame implements DoodleHelper{
	private int adStack = 0;
	/**
	 * getNtpTime returns this value unchanged; -1 is its starting value.
	 */
	private long ntpTimeAtStart = -1;

	@Override
	public void rate() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (Exception e) {
		}
	}

	@Override
	public void moreGames() {
		try {
			Platform.getHandler(this).sendEmptyMessage(2);
		} catch (Exception e) {

		}
	}

	@Override
	public void purchase(int index, PopCallback callback) {
		try {
			// The purchase index is also the message code for billHandler, and the callback is
			// stored on the goods entry with the same index. If the index is outside goods, the
			// exception comes after the message has already been sent, and it is ignored.
			billHandler.sendEmptyMessage(index);
			goods[index].setCallback(callback);

		} catch (Exception e) {

		}
	}

	@Override
	public boolean isAdFree() {
		SharedPreferences settings = getSharedPreferences("settings",
				MODE_PRIVATE);
		return settings.getBoolean("adfree", false);
	}

	@Override
	public void showFullScreenAds(boolean isShow) {
		try {
			if (isShow) {
				// Showing is skipped when the ad-free flag is set and is otherwise sent one second
				// later as message 0. Hiding sends message 1, but only while Platform reports that
				// no full-screen ad is showing.
				if (!this.isAdFree())        // If ads is still enabled
					Platform.getHandler(this).sendEmptyMessageDelayed(
							0, 1000);
			}
			else if (!Platform.isFullScreenShowing())
				Platform.getHandler(this).sendEmptyMessage(
						1);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void showAd(boolean isShow) {
	}

	@Override
	public void logEvent(String name) {
		FlurryAgent.logEvent(name);
	}

	@Override
	public void logEvent(String name, String[] keys, String[] values) {
		try {
			Map<String, String> paras = new HashMap<String, String>();
			// Keys and values are paired by index, so extra values are ignored. If values is
			// shorter than keys, the exception is caught and the event is not logged at all.
			for (int i = 0; i < keys.length; i++) {
				paras.put(keys[i], values[i]);
			}
			FlurryAgent.logEvent(name, paras);
		} catch (Exception e) {}
	}

	@Override
	public void logEvent(String name, String key, int count) {
		Map<String, String> paras = new HashMap<String, String>(2);
		paras.put(key, String.valueOf(count));
		FlurryAgent.logEvent(name, paras );
	}

	@Override
	public long getNtpTime() {
		return ntpTimeAtStart;
	}
}
