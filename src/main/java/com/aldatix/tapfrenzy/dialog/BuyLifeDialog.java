/*
 * Sells a full refill of lives for coins, then tells its callback.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Refills the lives to the cap for PRICE coins.
 */
public class BuyLifeDialog extends PopDialog {
	static final int PRICE = 100;
	PetButton buy = button("btn_buy", 185, 300);

	public BuyLifeDialog() {
		label("Refill your lives for " + PRICE + " coins", 100, 450);
	}

	@Override
	protected void clicked(Actor target) {
		// Nothing happens unless pay returns true.
		if (target == buy && pay(PRICE)) {
			GameGlobal.pref.setLifes(GameGlobal.pref.getMaxLifes());
			// Restarts the regain clock, so computeLife counts the next life from the moment of
			// the refill.
			GameGlobal.pref.setLastLife(System.currentTimeMillis());
			if (callback != null)
				callback.onComplete(true);
			hide();
		}
	}
}
