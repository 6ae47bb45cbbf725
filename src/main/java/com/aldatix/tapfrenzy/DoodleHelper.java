package com.aldatix.tapfrenzy;

/**
 * The platform services the game asks for: store, ads and analytics.
 */
public interface DoodleHelper {
	void rate();

	void moreGames();

	void purchase(int index, PopCallback callback);

	boolean isAdFree();

	void showFullScreenAds(boolean isShow);

	void showAd(boolean isShow);

	void logEvent(String name);

	void logEvent(String name, String[] keys, String[] values);

	void logEvent(String name, String key, int count);

	long getNtpTime();
}
