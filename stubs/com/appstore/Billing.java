// Stand-in for the app-store billing service: answers unpaid unless a test's own call sets paid.
package com.appstore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class Billing {
	public interface Listener {
		void onResult(boolean paid);
	}

	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void buy(Activity activity, String item, final Listener listener) {
		Log.i("Billing", "buy " + item);
		new Handler(Looper.getMainLooper()).post(() -> listener.onResult(paid));
	}
}
