package com.aldatix.tapfrenzy.stages;

import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.screens.SingleScreen;

public class GameStage extends MyStage {
	public GameStage(SingleScreen screen, String levelFile) {
		super(720, 1200, true, screen.getSprite());
	}

	public Agent getAgent() {
		return null;
	}

	public class Agent {
		public int getScore() {
			return 0;
		}
	}
}
