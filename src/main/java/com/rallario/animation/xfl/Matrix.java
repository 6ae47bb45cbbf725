package com.rallario.animation.xfl;

import java.io.Serializable;

/** An affine matrix as XFL writes it; a new one is the identity. */
public class Matrix implements Serializable {
	public double a = 1, b, c, d = 1;
	public float tx, ty;
}
