/*
 * Pays out the daily bonus days that Preference has piled up, then resets the count.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The unclaimed daily bonus, BONUS coins each; Claim takes them all. Only the map shows it.
 */
public class DailyDialog extends PopDialog {
	static final int BONUS = 50;
	Label text = label("", 100, 450);
	PetButton claim = button("btn_claim", 185, 300);

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// The count is read at every show, because it can change between shows.
		text.setText("Daily bonus: " + GameGlobal.pref.unclaimedDailyBonus() + " x " + BONUS + " coins");
	}

	@Override
	protected void clicked(Actor target) {
		if (target == claim) {
			// For example, three unclaimed days give 3 x 50 = 150 coins. The count is zeroed only
			// after the coins are given, and then the map's counter is refreshed.
			give(GameGlobal.pref.unclaimedDailyBonus() * BONUS);
			GameGlobal.pref.setDailyBonus(0);
			((LevelSelectStage) stage).updateDailyNum();
			hide();
		}
	}
}
