/*
 * Each prop has a buy button and a label at the same index. A buy goes through pay(), so the
 * player pays PRICE first or is sent to the coin shop. Only then is the prop count raised by one.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Sells props for PRICE coins each: prop 0 gives five more moves, prop 1 thirty more seconds.
 */
public class WitchShopDialog extends PopDialog {
	static final int PRICE = 100;
	static final String[] NAMES = { "5 more moves", "30 more seconds" };
	PetButton[] buy = { button("btn_buy", 330, 480), button("btn_buy", 330, 280) };
	Label[] text = { label("", 40, 505), label("", 40, 305) };

	public WitchShopDialog() {
		// The labels are filled at construction and after each purchase here. If a level uses up a
		// prop, the held count shown stays as it was until the next buy.
		update();
	}

	void update() {
		for (int i = 0; i < 2; i++)
			text[i].setText(NAMES[i] + ": " + PRICE + " coins (" + GameGlobal.pref.getProp(i) + " held)");
	}

	@Override
	protected void clicked(Actor target) {
		for (int i = 0; i < 2; i++)
			if (target == buy[i] && pay(PRICE)) {
				GameGlobal.pref.setProp(i, GameGlobal.pref.getProp(i) + 1);
				update();
			}
	}
}
