/*
 * Gives the level file for a level id; LevelSelect2GameLoader hands it to GameStage.
 */
package com.aldatix.tapfrenzy;

public interface LevelFileChooser {
	String choose(int levelId);
}
