// Stand-in for AdMob's banner view: a loaded ad is a placeholder "Ad" label at the ad size, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private AdSize size;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * This stub ignores the ID; AdMob's loadAd throws IllegalStateException when no ad unit ID was
	 * set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void loadAd(AdRequest request) {
		int error = AdRequest.takeError();
		removeAllViews();
		if (error >= 0) {
			Log.i("AdView", "banner failed: " + error);
			return;
		}
		TextView ad = new TextView(getContext());
		ad.setText("Ad");
		ad.setGravity(Gravity.CENTER);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(0xFF3366CC);
		float dp = getResources().getDisplayMetrics().density;
		addView(ad, new LayoutParams((int) (size.getWidth() * dp), (int) (size.getHeight() * dp), Gravity.CENTER));
	}
}
