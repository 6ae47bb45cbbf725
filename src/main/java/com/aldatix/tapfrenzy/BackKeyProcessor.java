/*
 * A single method that runs in response to the Back key; AdsDialog hides itself.
 */
package com.aldatix.tapfrenzy;

public interface BackKeyProcessor {
	void handleBackKey();
}
