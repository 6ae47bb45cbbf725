package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The five gifts, gift i worth (i + 1) * 100 coins, each showing its state (0 locked, 1 ready, 2
 * collected); a tap collects a ready one. Only the map shows it.
 */
public class NewbieDialog extends PopDialog {
	PetButton[] gifts = new PetButton[5];

	public NewbieDialog() {
		for (int i = 0; i < 5; i++) {
			gifts[i] = button("btn_state0", 330, 580 - i * 110);
			label("Gift " + (i + 1) + ": " + (i + 1) * 100 + " coins", 60, 595 - i * 110);
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		update();
	}

	void update() {
		for (int i = 0; i < 5; i++)
			gifts[i].setDrawable(Resource.getInstance().getTextureRegionDrawable(1, "btn_state" + GameGlobal.pref.getNewbieGift(i)));
	}

	@Override
	protected void clicked(Actor target) {
		for (int i = 0; i < 5; i++)
			if (target == gifts[i] && GameGlobal.pref.getNewbieGift(i) == 1) {
				give((i + 1) * 100);
				GameGlobal.pref.setNewbieGift(i, 2);
				update();
				((LevelSelectStage) stage).updateNewbieNum();
			}
	}
}
