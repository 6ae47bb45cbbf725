package com.rallario.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallario.animation.xfl.DOMFrame;
import com.rallario.animation.xfl.Xfl;

import java.util.Map;

public class FAnimation {
	/** The point of the animation drawn at the centre of the box Frame.draw is given. */
	public float X, Y;
	private Xfl xfl;
	private Map<String, TextureRegion> regions;

	/** regions: the texture of each library item name the document's instances use. */
	public FAnimation(Xfl xfl, Map<String, TextureRegion> regions) {
		this.xfl = xfl;
		this.regions = regions;
	}

	/** The Frame at frame number n (from 0), or null past the last keyframe. Reads only the first (top) layer. */
	public Frame getFrame(int n) {
		DOMFrame[] frames = xfl.timelines.layers[0];
		for (int i = 0; i < frames.length; i++) {
			DOMFrame f = frames[i];
			if (n >= f.index && n < f.index + f.duration) {
				if ("motion".equals(f.tweenType) && i + 1 < frames.length)
					return new Frame(f, frames[i + 1], (float) (n - f.index) / f.duration, regions, this);
				return new Frame(f, regions, this);
			}
		}
		return null;
	}
}
