package com.aldatix.tapfrenzy;

import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import java.util.Random;

public class GameGlobal {
	public static DoodleHelper doodle;
	public static LevelFileChooser chooser;
	public static Preference pref;
	public static Random rand = new Random();
	public static LabelStyle titleStyle, targetStyle, fghStyle;
	/**
	 * True when the network time differs from the device clock by more than a day.
	 */
	public static boolean kIsCheatingTime;

	public static boolean isGalaxY() {
		return World.kIsRubbishDevice;
	}
}
