/*
 * Builds one drawable animation frame from parsed keyframes, either by copying a single keyframe
 * or by blending a keyframe toward the next one at a given ratio. Each symbol instance becomes a
 * FrameElement, and draw and Debug pass through to the elements in array order. A keyframe with no
 * elements leaves the array null, which both methods skip.
 */
package com.rallario.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.rallario.animation.xfl.DOMFrame;

import java.util.Map;

public class Frame {
	private FrameElement[] elements;
	
	/**
	 * Ordered from strongest ease-in to strongest ease-out, with linear at index 4.
	 */
	static Interpolation interpolation[] = { Interpolation.pow5In, Interpolation.pow4In, Interpolation.pow3In,
		Interpolation.pow2In, Interpolation.linear, Interpolation.pow2Out, Interpolation.pow3Out, Interpolation.pow4Out,
		Interpolation.pow5Out };
	
	
	public Frame(DOMFrame f1, DOMFrame f2, float ratio, Map<String, TextureRegion> regions, FAnimation animation){
		int len = f1.elements.length;
		// map acceleration (-100..100) onto the interpolation table (0..8)
		int acceleration = (f1.acceleration + 100) * 9 / 200;
		// For example, 0 gives 900/200 = 4 (linear) and 50 gives 1350/200 = 6 (pow3Out); only +100
		// yields 9, which this clamps to 8.
		if (acceleration > 8)
			acceleration = 8;
		// Values below -100 would give a negative index.
		if (acceleration < 0)
			acceleration = 0;
		// The eased value is used for the matrices, while the raw ratio is also passed on.
		float alpha = interpolation[acceleration].apply(ratio);
		if (len > 0){
			elements = new FrameElement[len];
			for (int i = 0; i < len; i++){
				// Elements are paired by index, so f2 needs at least as many elements as f1.
				elements[i] = new FrameElement(f1.elements[i], f2.elements[i], ratio, alpha, regions, animation);
			}
		}
	}

	public Frame(DOMFrame f1, Map<String, TextureRegion> regions, FAnimation animation){
		int len = f1.elements.length;
		if (len > 0){
			elements = new FrameElement[len];
			for (int i = 0; i < len; i++){
				elements[i] = new FrameElement(f1.elements[i], regions, animation);
			}
		}
	}

	public void Debug(){
		if (elements != null){
			for (FrameElement el: elements){
				el.Debug();
			}
		}
	}
	
	public void draw(SpriteBatch batch, float x, float y, float w, float h){
		if (elements != null){
			for (FrameElement el: elements){
				el.draw(batch, x, y, w, h);
			}
		}
	}
}
