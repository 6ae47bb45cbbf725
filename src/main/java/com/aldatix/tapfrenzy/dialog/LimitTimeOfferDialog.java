/*
 * Before each show, the time left in the offer's 48-hour window is worked out from the stored
 * start and shown as hours and minutes. Buy hands goods 6 to the platform purchase. Only when that
 * succeeds does the dialog mark the offer taken, report true to its callback and hide.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The limited-time offer: COINS coins bought in the store (goods 6) while its 48 hours run.
 */
public class LimitTimeOfferDialog extends PopDialog {
	/**
	 * The coins the offer sells.
	 */
	public static final int COINS = 2000;
	Label text = label("", 100, 450);
	PetButton buy = button("btn_buy", 185, 300);

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// Takes the start plus 172800000 ms (48 h), minus now, in whole minutes. An offer started
		// 47 h 30 min ago gives 30, shown as "0 h 30 min".
		long min = (GameGlobal.pref.getLastTimeOffer() + 172800000L - System.currentTimeMillis()) / 60000;
		text.setText(COINS + " coins, " + min / 60 + " h " + min % 60 + " min left");
	}

	@Override
	protected void clicked(Actor target) {
		if (target == buy)
			GameGlobal.doodle.purchase(6, new PopCallback() {
				@Override
				public void onComplete(boolean success) {
					if (success) {
						// checkSpecialOffer reads TIMEOFFER as "no offer running", so buying lets
						// a later offer start.
						GameGlobal.pref.setLastTimeOffer(Preference.TIMEOFFER);
						callback.onComplete(true);
						hide();
					}
				}
			});
	}
}
