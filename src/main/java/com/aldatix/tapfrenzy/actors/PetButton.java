package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.event.ButtonEvent;

/**
 * An image that fires a ButtonEvent at itself when tapped.
 */
public class PetButton extends Image {
	public PetButton(TextureRegion region) {
		super(region);
		ButtonEvent.fireOnClick(this);
	}
}
