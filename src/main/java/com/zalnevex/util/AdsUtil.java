/*
 * Puts AdMob ads into an activity. ShowCodeLayoutADS adds a bottom-centered layout over the
 * existing content and loads a banner into it. ShowInsertScreenADS loads an interstitial and shows
 * it once it has loaded, and ShowXMLLayoutADS loads into an AdView that is already in the layout.
 * Every Context argument is cast to Activity, so any other kind of context throws
 * ClassCastException. ShowBanner adds a static image along the bottom instead of an ad.
 */
package com.zalnevex.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.aldatix.R;

public class AdsUtil {

	private static final String LOG_TAG = "AdsUtil";

	/**
	 * Both unit ids are decoded with EnDeUtils.decrypt once, when the class is initialized;
	 * decrypt returns null on malformed input.
	 */
	public static String ADMob_AD_UNIT_ID = EnDeUtils.decrypt("126%124%72%124%139%139%72%139%144%125%72%78%83%76%79%76%79%82%84%84%83%80%82%82%79%77%84%74%81%76%80%78%79%83%79%80%84%82%");

	public static String ADMobInterstitial_AD_UNIT_ID = EnDeUtils.decrypt("126%124%72%124%139%139%72%139%144%125%72%78%83%76%79%76%79%82%84%84%83%80%82%82%79%77%84%74%84%76%75%81%84%80%75%84%84%78%");
	private AdView adView;
	/**
	 * Holds the last interstitial created by this instance. DisplayInsertScreenADS needs
	 * ShowInsertScreenADS to have run first, or it throws NullPointerException.
	 */
	private InterstitialAd interstitial;

	public void ShowXMLLayoutADS(int adLayout, Context mContext) {
		// If the id is not in the current content view, findViewById returns null and loadAd
		// throws.
		AdView adView = ((Activity) mContext).findViewById(adLayout);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public void ShowCodeLayoutADS(Context mContext) {
		// Create the adView.
		LinearLayout layout=new LinearLayout(mContext);
		FrameLayout.LayoutParams parm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		parm.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		((Activity) mContext).addContentView(layout, parm);

        adView = new AdView(mContext);
        adView.setAdUnitId(ADMob_AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);

		// Place the adView inside the bottom-anchored layout.
		layout.addView(adView, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		
		AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	}

	public void ShowInsertScreenADS(Context mContext) {
        interstitial = new InterstitialAd((Activity) mContext);
        interstitial.setAdUnitId(ADMobInterstitial_AD_UNIT_ID);

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The listener is attached after loadAd is called. onAdLoaded calls
		// DisplayInsertScreenADS, which checks isLoaded again before showing the ad.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				DisplayInsertScreenADS();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d(LOG_TAG, String.format("Admob interstitial onAdFailedToLoad (%s)", getErrorReason(errorCode)));

			}
		});
	}

	public void DisplayInsertScreenADS() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	private String getErrorReason(int errorCode) {
		// Any error code not listed below gives an empty reason string in the log.
		String errorReason = "";
		switch(errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
	
	public void ShowBanner(Context mContext){
		FrameLayout parentFrame=new FrameLayout(mContext);
		FrameLayout.LayoutParams viewParam=new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT );
		ImageView img=new ImageView(mContext);
		// Shows a fixed drawable in a full-width frame anchored to the bottom, placed the same way
		// as the banner layout.
		img.setImageResource(R.drawable.com_facebook_button_blue);
		parentFrame.addView(img, viewParam);
		
		FrameLayout.LayoutParams parm=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		parm.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		((Activity) mContext).addContentView(parentFrame, parm);
	}
	
}
