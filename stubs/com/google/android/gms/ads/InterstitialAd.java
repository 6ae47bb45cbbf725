// Stand-in for AdMob's interstitial: loads on the main looper, shows a full-screen placeholder, no network.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final int error = AdRequest.takeError();
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = error < 0;
			if (listener == null)
				return;
			if (loaded)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(error);
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * This stub shows the dialog even when nothing is loaded, unlike AdMob, which then shows
	 * nothing.
	 */
	public void show() {
		loaded = false;
		new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
				.setMessage("Ad").setPositiveButton("Close", null).show();
	}
}
