/*
 * Logs a Coin_Purchase event with its Type and Price through GameGlobal.doodle.
 */
package com.aldatix.tapfrenzy;

public class Flurry {
	public static void logCoinPurchase(String dispatcher, String price) {
		GameGlobal.doodle.logEvent("Coin_Purchase", new String[] { "Type", "Price" },
				new String[] { dispatcher, price });
	}
}
