// Stand-in for libGDX's Android backend configuration: only the fields the game sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20, useAccelerometer, useCompass;
}
