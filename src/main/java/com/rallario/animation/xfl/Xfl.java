package com.rallario.animation.xfl;

import java.io.Serializable;

/** An XFL document (DOMDocument.xml): its first timeline, or null. */
public class Xfl implements Serializable {
	public DOMTimeline timelines;
}
