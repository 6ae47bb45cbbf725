package com.aldatix.loader;

/**
 * A move between the map and a level; SingleScreen.loading runs it.
 */
public interface Loader {
	void AfterLoad();
}
