/*
 * A six-pack coin shop popup: it lays out the pack buttons, slides in from the top of the stage
 * when shown, and starts a purchase when a pack is tapped. The constructor builds and places every
 * actor and registers the dialog as its own listener, so button events reach handle. A successful
 * purchase callback logs the price when a dispatcher is set, then calls updateUi to float a
 * "+coins" label over the tapped pack. The two static arrays are indexed by the same pack index as
 * the coin buttons.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.CoinActor;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class CoinShopDialog extends AdsDialog implements EventListener {

	Image bgDown;
	Image bgBig;
	CoinActor coin[];
	/**
	 * Coin amount per pack index, shown as "+N" after a successful purchase; index 2 gives "+600".
	 */
	public static int coins[] = { 100, 250, 600, 1250, 3250, 7000 };
	/**
	 * Price text per pack index, passed to analytics on purchase; index 2 gives "9.99".
	 */
	private static String price[] = { "1.99", "4.99", "9.99", "19.99", "49.99",
			"99.99" };

	Image bgTitle = Resource.getInstance().getImage(1, "bg_chuangkou_title_down");
	PetButton close = new PetButton(Resource.getInstance().getTextureRegion(1, "bg_quite"));
	Label title = new Label("Star Coins", GameGlobal.titleStyle);

	public CoinShopDialog() {
		super(3);
		bgDown = Resource.getInstance().getImage(1, "bg_chuangkou_down2");
		bgBig = Resource.getInstance().getImage(1, "bg_dachuangkou2");
		title.setFontScale(10f / 9f);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);
		coin = new CoinActor[6];
		coin[0] = new CoinActor(0, Resource.getInstance().getImage(1, "$1.99"));
		coin[1] = new CoinActor(1, Resource.getInstance().getImage(1, "$4.99"));
		coin[2] = new CoinActor(2, Resource.getInstance().getImage(1, "$9.99"));
		coin[3] = new CoinActor(3, Resource.getInstance().getImage(1, "$19.99"));
		coin[4] = new CoinActor(4, Resource.getInstance().getImage(1, "$49.99"));
		coin[5] = new CoinActor(5, Resource.getInstance().getImage(1, "$99.99"));
		// showCoin comes from the superclass; disabling touch keeps it from taking taps.
		showCoin.setTouchable(Touchable.disabled); 
		// Actors added later draw on top, so the coin buttons sit above the backgrounds and title.
		addActors();

		placeActors();

		coin[0].noAdFree();
		addListener(this);
	}

	/**
	 * Adds a floating label at the pack's position that rises 100 units in 0.6 s and then removes
	 * itself, so repeated purchases leave no labels behind; the sound plays even when the slot is
	 * null.
	 */
	private void updateUi(final int i, final Event fe) {
		if (coin[i] != null) { 
			final CoinAnimation animation = new CoinAnimation("+"
					+ coins[i]); 
			animation.setPosition(coin[i].getX(),
					coin[i].getY());
			animation.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.6f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							animation.remove();
						}
					})));
			addActor(animation);
		}
		Resource.getInstance().playSound(10);
	}

	public void addActors() {
		addActor(bgTitle);
		addActor(close);
		addActor(bgDown);
		addActor(bgBig);
		addActor(title);
		for (int i = 0; i < 6; i++) {
			addActor(coin[i]);
		}
	}

	/**
	 * Starts the dialog at the stage's top edge and animates it to the vertically centred y with a
	 * swing-out ease over 0.5 s, then logs the open with Type set to the dispatcher, or "Auto"
	 * when it is null.
	 */
	@Override
	public void callbackBeforeShow(MyStage stage) {
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		super.callbackBeforeShow(stage); 
		String[] keyParams = new String[] { "Type", "Level" };
		String[] valueParams = new String[] {
				mDispatcher == null ? "Auto" : mDispatcher,
				String.valueOf(Var.levelId) };
		GameGlobal.doodle.logEvent("CoinShop_Open", keyParams, valueParams);
	}

	@Override
	public boolean handle(final Event event) {
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			// Returning true marks the event handled; only ButtonEvents on the close button or a
			// pack button are consumed, and everything else returns false.
			if (target == close) {
					this.hide();
				return true;
			}
			for (int i = 0; i < 6; i++) {
				if (target == coin[i]) { 
					final int index = i;
					// index is copied into a final local so the callback can read it; the UI
					// update and price log run only when the callback reports success.
					GameGlobal.doodle.purchase(index, new PopCallback() {
						@Override
						public void onComplete(boolean success) {
							if (!success) return;
							if(mDispatcher != null)
								Flurry.logCoinPurchase(mDispatcher, price[index]);
							updateUi(index, event); 
						}
					});
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Slides the dialog up to the stage's top edge with a swing-in ease before handing off to the
	 * superclass hide.
	 */
	@Override
	public void hide() {
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f,
				Interpolation.swingIn));
		super.hide(null);
	}

	

	public void placeActors() { 
		bgDown.setPosition(473, 652);
		bgBig.setPosition(242, 663); //大框
		bgTitle.setPosition(187, 742); //title上面的小框
		close.setPosition(545, 651); //关闭按钮
		title.setPosition(226, 789);
		 
		// Two rows of three packs in local coordinates: indices 0–2 at y 360 and 3–5 near y 62–64.
		coin[0].setPosition(103,360);
		coin[1].setPosition(293, 360);
		coin[2].setPosition(483, 360);
		coin[3].setPosition(84, 62);
		coin[4].setPosition(297, 64);
		coin[5].setPosition(502, 64);
	}
}
