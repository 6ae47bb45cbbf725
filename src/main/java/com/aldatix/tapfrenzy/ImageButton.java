package com.aldatix.tapfrenzy;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.tapfrenzy.actors.PetButton;

/**
 * A button whose drawable can be swapped with setDrawable.
 */
public class ImageButton extends PetButton {
	public ImageButton(TextureRegion region) {
		super(region);
	}
}
