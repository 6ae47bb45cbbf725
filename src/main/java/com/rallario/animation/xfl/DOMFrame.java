package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.Serializable;

/** A keyframe: it starts at index and lasts duration frames; tweenType "motion" tweens it to the next keyframe. */
public class DOMFrame implements Serializable {
	public int index, duration, acceleration;
	public String tweenType;
	public DOMSymbolInstance[] elements;

	public DOMFrame(Element frame) {
		index = frame.getIntAttribute("index", 0);
		duration = frame.getIntAttribute("duration", 1);
		acceleration = frame.getIntAttribute("acceleration", 0);
		tweenType = frame.getAttribute("tweenType", null);
		Array<Element> es = DOMTimeline.children(frame, "elements", "DOMSymbolInstance");
		elements = new DOMSymbolInstance[es.size];
		for (int i = 0; i < es.size; i++)
			elements[i] = new DOMSymbolInstance(es.get(i));
	}
}
