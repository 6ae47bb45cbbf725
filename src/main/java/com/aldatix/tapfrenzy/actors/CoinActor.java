package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;

/**
 * A coin pack of the shop: its price image, its coins and the "ad free" tag.
 */
public class CoinActor extends Group {
	private final Image adFree = Resource.getInstance().getImage(1, "pic_adfree");

	public CoinActor(int index, Image image) {
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		Label coins = new Label(CoinShopDialog.coins[index] + "", GameGlobal.targetStyle);
		coins.setPosition(10, getHeight() - 40);
		addActor(coins);
		adFree.setPosition(getWidth() - adFree.getWidth(), getHeight() - adFree.getHeight());
		addActor(adFree);
		ButtonEvent.fireOnClick(this);
	}

	/**
	 * This pack does not make the game ad-free.
	 */
	public void noAdFree() {
		adFree.setVisible(false);
	}
}
