package com.aldatix.tapfrenzy.dialog;

public class LimitTimeOfferDialog extends PopDialog {
	/**
	 * The coins the offer sells.
	 */
	public static final int COINS = 2000;
}
