package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.Serializable;

public class DOMTimeline implements Serializable {
	/** Each DOMLayer's keyframes in file order; XFL lists the top layer first. */
	public DOMFrame[][] layers;

	public DOMTimeline(Element timeline) {
		Array<Element> ls = children(timeline, "layers", "DOMLayer");
		layers = new DOMFrame[ls.size][];
		for (int i = 0; i < ls.size; i++) {
			Array<Element> fs = children(ls.get(i), "frames", "DOMFrame");
			layers[i] = new DOMFrame[fs.size];
			for (int j = 0; j < fs.size; j++)
				layers[i][j] = new DOMFrame(fs.get(j));
		}
	}

	/** The items of a list element such as frames/DOMFrame; none when the list is absent (e.g. a folder layer). */
	static Array<Element> children(Element e, String list, String item) {
		Element l = e.getChildByName(list);
		return l != null ? l.getChildrenByName(item) : new Array<Element>();
	}
}
