package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Achievements 1 to 24 in a grid, each showing its state (0 not reached, 1 reached, 2
 * collected); a tap on a reached one gives COINS coins. Only the map shows it.
 */
public class AchievementDialog extends PopDialog {
	static final int COINS = 100;
	PetButton[] items = new PetButton[24];

	public AchievementDialog() {
		for (int i = 0; i < 24; i++) {
			items[i] = button("btn_state0", 25 + i % 6 * 82, 540 - i / 6 * 120);
			label(i + 1 + "", 55 + i % 6 * 82, 595 - i / 6 * 120);
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		update();
	}

	void update() {
		for (int i = 0; i < 24; i++)
			items[i].setDrawable(Resource.getInstance().getTextureRegionDrawable(1, "btn_state" + GameGlobal.pref.getAchieve(i + 1)));
	}

	@Override
	protected void clicked(Actor target) {
		for (int i = 0; i < 24; i++)
			if (target == items[i] && GameGlobal.pref.getAchieve(i + 1) == 1) {
				give(COINS);
				GameGlobal.pref.setAchieve(i + 1, 2);
				update();
				((LevelSelectStage) stage).updateAchieveNum();
			}
	}
}
