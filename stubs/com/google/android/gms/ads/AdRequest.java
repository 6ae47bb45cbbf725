// Stand-in for AdMob's ad request: no network; a test may make the next request fail.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;
	private static int nextError = -1;

	public static final class Builder {
		public AdRequest build() { return new AdRequest(); }
	}

	/** For tests: the next request (banner or interstitial) fails with this code. */
	public static void failNextRequest(int errorCode) {
		nextError = errorCode;
	}

	/** The error code for a request being loaded now, or -1 when it loads. */
	static int takeError() {
		int e = nextError;
		nextError = -1;
		return e;
	}
}
