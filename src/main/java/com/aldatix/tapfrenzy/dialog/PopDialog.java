/*
 * Every dialog that extends this class gets a mask covering the whole stage, a background, a close
 * button and one ButtonEvent listener. The listener sends close taps to hide() and every other tap
 * to the subclass's clicked(). callbackBeforeShow centres the dialog each time it is shown.
 * Subclasses build their buttons and labels with label() and button(), and move coins with pay()
 * and give().
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A centred dialog over a dim mask that stops taps behind it; Back or close hides it.
 */
public class PopDialog extends Dialog implements BackKeyProcessor {
	protected Image mask = Resource.getInstance().getImage(1, "bg_mask");
	protected HalfImage mBackground = new HalfImage(Resource.getInstance().getTextureRegion(1, "bg_dialog0"));
	protected PetButton close = new PetButton(Resource.getInstance().getTextureRegion(1, "bg_quite"));

	public PopDialog() {
		addActor(mask);
		addActor(mBackground);
		// Puts the close button at the top-right corner. The full dialog width is taken as twice
		// mBackground.getWidth(), as the centring in callbackBeforeShow also assumes.
		close.setPosition(2 * mBackground.getWidth() - close.getWidth(), mBackground.getHeight() - close.getHeight());
		addActor(close);
		// Buttons fire ButtonEvents at themselves, and those events bubble up to this listener on
		// the dialog.
		addListener(new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				if (event.getTarget() == close)
					hide();
				else
					clicked(event.getTarget());
				// Every ButtonEvent that reaches the dialog is reported as handled, including taps
				// the subclass ignores.
				return true;
			}
		});
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// The centre of the stage lines up with the dialog's full width. With a 720-wide stage and
		// a background width of 300, x comes out at 60.
		setPosition(stage.getWidth() / 2 - mBackground.getWidth(), (stage.getHeight() - mBackground.getHeight()) / 2);
		// The mask is a child of the dialog, so it is offset by minus the dialog's position. That
		// way it covers the whole stage and catches taps behind the dialog.
		mask.setBounds(-getX(), -getY(), stage.getWidth(), stage.getHeight());
	}

	/**
	 * A button of the dialog other than close was tapped.
	 */
	protected void clicked(Actor target) {
	}

	protected Label label(String text, float x, float y) {
		Label label = new Label(text, GameGlobal.targetStyle);
		label.setPosition(x, y);
		addActor(label);
		return label;
	}

	protected PetButton button(String region, float x, float y) {
		PetButton button = new PetButton(Resource.getInstance().getTextureRegion(1, region));
		button.setPosition(x, y);
		addActor(button);
		return button;
	}

	/**
	 * Takes price coins; with too few, opens the coin shop instead and answers false.
	 */
	protected boolean pay(int price) {
		// With 80 coins and a price of 100, the coin shop opens on top of this dialog and the coin
		// count stays at 80.
		int coins = GameGlobal.pref.getCoins();
		if (coins < price) {
			Dialog shop = SingleScreen.getInstance().getCoinShopDialog();
			shop.setDipatchedBy("Auto");
			stage.showDialog(shop);
			return false;
		}
		GameGlobal.pref.setCoins(coins - price);
		return true;
	}

	protected void give(int coins) {
		GameGlobal.pref.setCoins(GameGlobal.pref.getCoins() + coins);
	}

	@Override
	public void handleBackKey() {
		// The Back key does the same as the close button.
		hide();
	}
}
