/*
 * Test activity that sets a layout and then asks AdsUtil for both the bottom banner and an
 * interstitial ad.
 */
package com.zalnevex.util;

import android.app.Activity;
import android.os.Bundle;

import com.aldatix.R;

public class AdsDemo extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_facebook_friendpickerfragment);
		// Ads
		new AdsUtil().ShowCodeLayoutADS(this);
		new AdsUtil().ShowInsertScreenADS(this);
	}
}
