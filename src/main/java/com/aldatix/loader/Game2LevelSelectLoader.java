package com.aldatix.loader;

import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;

/**
 * From a level back to the map; AfterLoad shows the map.
 */
public abstract class Game2LevelSelectLoader implements Loader {
	public void changeBackground() {
		SingleScreen.getInstance().setBackground(Resource.getInstance().getTextureRegion(0, "bg_map"));
	}
}
