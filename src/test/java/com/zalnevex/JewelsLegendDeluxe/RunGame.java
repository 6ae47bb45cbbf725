/*
 * Launches the game under Robolectric, lets it run 2000 ms, then prints the activity and listener
 * classes, the current stage, each open dialog and each FlurryAgent log message; it asserts
 * nothing. The dialogs print from the bottom of the stack up.
 */
package com.zalnevex.JewelsLegendDeluxe;

import com.aldatix.GameRun;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.MyStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start command: launches the game, lets it run two seconds and prints what is up.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
	@Test
	public void run() {
		ActivityController<TapFrenzy> game = GameRun.start();
		GameRun.run(2000);
		MyStage stage = GameRun.stage();
		System.out.println("Activity: " + game.get().getClass().getName() + ", game: " + game.get().getApplicationListener().getClass().getName());
		System.out.println("Stage: " + stage.getClass().getSimpleName());
		for (int i = 0; i < stage.top; i++)
			System.out.println("Dialog: " + stage.dialogStack[i].getClass().getSimpleName());
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
			System.out.println("Event: " + item.msg);
		game.destroy();
	}
}
