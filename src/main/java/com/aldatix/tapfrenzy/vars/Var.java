package com.aldatix.tapfrenzy.vars;

import com.aldatix.tapfrenzy.LevelInfo;

public class Var {
	public static int levelId;
	/**
	 * Indexed by level id; id 0 is the test level.
	 */
	public static LevelInfo[] levels;
}
