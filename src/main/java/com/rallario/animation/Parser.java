/*
 * Reads an XFL XML document with libGDX's XmlReader and builds a DOMTimeline from the first
 * DOMTimeline child of the root's timelines element. parse wraps that timeline in a new Xfl, and
 * parseTimeline returns it bare.
 */
package com.rallario.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.rallario.animation.xfl.DOMTimeline;
import com.rallario.animation.xfl.Xfl;

import java.io.IOException;

public class Parser  {
	/**
	 * One reader is reused by every call on this Parser.
	 */
	XmlReader reader;

	public Parser(){
		reader = new XmlReader();
	}
	
	public Xfl parse(FileHandle file) throws IOException{
		Xfl doc = null;

		Element root = reader.parse(file);
		Element timelines = root.getChildByName("timelines");
		if (timelines != null){
			Element timeline = timelines.getChildByName("DOMTimeline");
			if (timeline != null){
				doc = new Xfl();
				doc.timelines = new DOMTimeline(timeline);
			}
		}
			
		// This stays null when either the timelines or DOMTimeline element is absent.
		return doc;
	}

	public DOMTimeline parseTimeline(FileHandle file) throws IOException {
		DOMTimeline timeline = null;
		Element root = reader.parse(file);
		Element timelines = root.getChildByName("timelines");
		if (timelines != null){
			Element domTimeline = timelines.getChildByName("DOMTimeline");
			if (domTimeline != null){
				timeline = new DOMTimeline(domTimeline);
			}
		}
		// This is null under the same absent-element cases as parse.
		return timeline;
	}
}
