/*
 * Reports whether an action succeeded; billHandler passes paid, and BuyLifeDialog passes true.
 */
package com.aldatix.tapfrenzy;

public interface PopCallback {
	void onComplete(boolean success);
}
