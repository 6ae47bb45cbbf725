package com.rallario.animation.xfl;

import java.io.Serializable;

/** An instance's colour transform; only its alpha multiplier is used. */
public class Color implements Serializable {
	public double alphaMultiplier = 1;
}
