package com.aldatix.tapfrenzy;

public class World {
	public static boolean kIsRubbishDevice = false;
	/**
	 * Sounds that may play at once; Resource.playSound skips the rest.
	 */
	public static int MAX_PLAYABLE_SOUNDS = 8;
}
