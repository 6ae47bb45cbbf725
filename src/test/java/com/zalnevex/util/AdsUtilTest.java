/*
 * Runs the ad demo activity and AdsUtil's four ad calls under Robolectric, checking where banners
 * land, that a failed interstitial shows no extra dialog and is logged, and that EnDeUtils
 * decrypts what it encrypts.
 */
package com.zalnevex.util;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;

import com.google.android.gms.ads.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
	/**
	 * Returns the first child of the i-th child, which must be a ViewGroup or the cast throws.
	 */
	private static View child(ViewGroup g, int i) {
		return ((ViewGroup) g.getChildAt(i)).getChildAt(0);
	}

	@Test
	public void demoAndTheFourCallsShowAds() {
		AdsDemo demo = Robolectric.buildActivity(AdsDemo.class).setup().get();
		// Runs work posted to the main looper so the ads are in place before the checks.
		ShadowLooper.idleMainLooper();
		ViewGroup content = demo.findViewById(android.R.id.content);
		assertTrue(child(content, 1) instanceof AdView);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		AdView xml = new AdView(demo);
		xml.setId(7);
		xml.setAdSize(AdSize.BANNER);
		demo.setContentView(xml);
		AdsUtil ads = new AdsUtil();
		ads.ShowXMLLayoutADS(7, demo);
		// The AdView found by id 7 gets one child added.
		assertEquals(1, xml.getChildCount());
		ads.ShowCodeLayoutADS(demo);
		ads.ShowBanner(demo);
		// The code-layout ad sits in content's second child and the banner's image in its third.
		assertTrue(child(content, 1) instanceof AdView);
		assertTrue(child(content, 2) instanceof ImageView);

		AdRequest.failNextRequest(AdRequest.ERROR_CODE_NO_FILL);
		ads.ShowInsertScreenADS(demo);
		ShadowLooper.idleMainLooper();
		ads.DisplayInsertScreenADS();
		// Still one shown dialog: the failed interstitial adds none.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Admob interstitial onAdFailedToLoad (No fill)", ShadowLog.getLogsForTag("AdsUtil").get(0).msg);
	}

	@Test
	public void enDeUtils() {
		// The round trip keeps non-ASCII text such as é.
		assertEquals("Tap\u00e9 42!", EnDeUtils.decrypt(EnDeUtils.encrypt("Tap\u00e9 42!")));
		// Malformed input gives null rather than throwing.
		assertNull(EnDeUtils.decrypt("92%x%"));
	}
}
