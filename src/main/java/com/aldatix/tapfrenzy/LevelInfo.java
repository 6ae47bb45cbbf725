package com.aldatix.tapfrenzy;

/**
 * One level's targets. Major: 1 score, 2 clear percent, 3 diamonds, 4 specified blocks. Minor: 0
 * none, 1 seconds, 2 moves, 3 score.
 */
public class LevelInfo {
	public int Major, Minor, Score, Clear, Stardust, Time, Step;
}
