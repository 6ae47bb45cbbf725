/*
 * A short-lived label naming a reached achievement; each show places it and schedules its own
 * removal.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Names a reached achievement near the top of the stage for two seconds.
 */
public class AchievementNotifier extends Dialog {
	Label text = new Label("", GameGlobal.titleStyle);

	public AchievementNotifier() {
		addActor(text);
	}

	public void setId(int id) {
		text.setText("Achievement " + id + " reached!");
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(260, stage.getHeight() - 200);
		// Clearing first restarts the two-second timer if the notice is shown again while still
		// up. Removal takes it straight off the stage, since it is never on the dialog stack.
		clearActions();
		addAction(Actions.delay(2, Actions.removeActor()));
	}
}
