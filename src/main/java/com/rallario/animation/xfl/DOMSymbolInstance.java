/*
 * Reads one symbol instance from an XFL frame's element: the library item it draws, its affine
 * matrix, and its colour alpha when a color element is present.
 */
package com.rallario.animation.xfl;

import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.Serializable;

public class DOMSymbolInstance implements Serializable {
	public String libraryItemName;
	/**
	 * A missing matrix element leaves the identity.
	 */
	public Matrix matrix = new Matrix();
	/** Null when the instance has no color element. */
	public Color color;

	public DOMSymbolInstance(Element e) {
		libraryItemName = e.getAttribute("libraryItemName");
		Element m = e.getChildByName("matrix");
		if (m != null) {
			// A matrix element is expected to hold a Matrix child. Attributes missing from it take
			// the identity's values.
			m = m.getChildByName("Matrix");
			matrix.a = Double.parseDouble(m.getAttribute("a", "1"));
			matrix.b = Double.parseDouble(m.getAttribute("b", "0"));
			matrix.c = Double.parseDouble(m.getAttribute("c", "0"));
			matrix.d = Double.parseDouble(m.getAttribute("d", "1"));
			matrix.tx = m.getFloatAttribute("tx", 0);
			matrix.ty = m.getFloatAttribute("ty", 0);
		}
		Element c = e.getChildByName("color");
		if (c != null) {
			color = new Color();
			// A color element is expected to hold a Color child. Without an alphaMultiplier
			// attribute, the alpha stays at 1.
			color.alphaMultiplier = Double.parseDouble(c.getChildByName("Color").getAttribute("alphaMultiplier", "1"));
		}
	}
}
