package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.aldatix.tapfrenzy.GameGlobal;

/**
 * The "+coins" text that floats up after a purchase.
 */
public class CoinAnimation extends Label {
	public CoinAnimation(String text) {
		super(text, GameGlobal.titleStyle);
	}
}
