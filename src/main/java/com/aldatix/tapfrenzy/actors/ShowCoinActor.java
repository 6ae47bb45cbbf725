/*
 * Shows the saved coin count and opens the coin shop dialog when tapped. The label is refreshed
 * from Preference on every frame, so any change to the coins appears without notice.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;

/**
 * The player's coins; tapped, it opens the coin shop on its stage.
 */
public class ShowCoinActor extends Group {
	private final Label coins = new Label("0", GameGlobal.targetStyle);

	public ShowCoinActor() {
		setSize(96, 35);
		coins.setBounds(0, 0, 96, 35);
		coins.setAlignment(Align.center);
		addActor(coins);
		ButtonEvent.fireOnClick(this);
		addListener(new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				// Only its own click counts, and events from other actors are left alone. The
				// stage must be a MyStage, and the shop is the screen's shared dialog.
				if (event.getTarget() != ShowCoinActor.this)
					return false;
				((MyStage) getStage()).showDialog(SingleScreen.getInstance().getCoinShopDialog());
				return true;
			}
		});
	}

	@Override
	public void act(float delta) {
		coins.setText(GameGlobal.pref.getCoins() + "");
		super.act(delta);
	}
}
