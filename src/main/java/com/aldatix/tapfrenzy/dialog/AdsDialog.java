package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;

/**
 * A dialog on a background of the given kind (-1: none) with, optionally, the player's coins at
 * its top. Back hides it.
 */
public class AdsDialog extends Dialog implements BackKeyProcessor {
	protected HalfImage background;
	protected ShowCoinActor showCoin;

	public AdsDialog(int background) {
		this(background, true);
	}

	public AdsDialog(int background, boolean showCoin) {
		if (background >= 0) {
			this.background = new HalfImage(Resource.getInstance().getTextureRegion(1, "bg_dialog" + background));
			addActor(this.background);
		}
		if (showCoin) {
			this.showCoin = new ShowCoinActor();
			this.showCoin.setPosition(60, 20);
			addActor(this.showCoin);
		}
	}

	@Override
	public void handleBackKey() {
		hide();
	}
}
