package com.aldatix.tapfrenzy.tile;

import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;

/**
 * The button that opens the prop shop.
 */
public class ShopButton extends PetButton {
	public ShopButton() {
		super(Resource.getInstance().getTextureRegion(0, "btn_shop"));
	}
}
