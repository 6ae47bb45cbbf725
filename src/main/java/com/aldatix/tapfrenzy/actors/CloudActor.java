package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A cloud drifting over the map; taps go through it.
 */
public class CloudActor extends Image {
	public CloudActor(TextureRegion region) {
		super(region);
		setTouchable(Touchable.disabled);
	}
}
