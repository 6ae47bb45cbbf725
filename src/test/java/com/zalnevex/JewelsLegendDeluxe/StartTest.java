/*
 * Checks that the Start launcher opens TapFrenzy with only the clear-top flag and finishes itself,
 * and that a game started through GameRun opens on the main stage.
 */
package com.zalnevex.JewelsLegendDeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldatix.GameRun;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.stages.MainStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensTheGameOnItsFirstStage() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		// peekNextStartedActivity reads the intent without consuming it.
		Intent intent = shadowOf(start).peekNextStartedActivity();
		assertEquals(TapFrenzy.class.getName(), intent.getComponent().getClassName());
		// assertEquals on the whole flag set means clear-top is the only flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		assertTrue(start.isFinishing());

		ActivityController<TapFrenzy> game = GameRun.start();
		assertTrue(GameRun.stage() instanceof MainStage);
		game.destroy();
	}
}
