package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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
		close.setPosition(2 * mBackground.getWidth() - close.getWidth(), mBackground.getHeight() - close.getHeight());
		addActor(close);
		addListener(new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				if (event.getTarget() != close)
					return false;
				hide();
				return true;
			}
		});
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(stage.getWidth() / 2 - mBackground.getWidth(), (stage.getHeight() - mBackground.getHeight()) / 2);
		mask.setBounds(-getX(), -getY(), stage.getWidth(), stage.getHeight());
	}

	@Override
	public void handleBackKey() {
		hide();
	}
}
