package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A symmetric picture stored as its left half: draws the region, then its mirror to the right.
 * getWidth() is the half's width.
 */
public class HalfImage extends Actor {
	private final TextureRegion region;

	public HalfImage(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
		batch.draw(region, getX() + 2 * getWidth(), getY(), -getWidth(), getHeight());
	}
}
