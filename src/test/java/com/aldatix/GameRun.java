/*
 * Test helpers run the game under Robolectric. start() launches the Start activity, follows the
 * intent it starts into TapFrenzy, and idles the main looper. tap() then turns an actor's centre
 * into a touch-down and touch-up on the current stage, so the actor's click listeners fire. Both
 * of them, like run(), move Robolectric's clock forward so that posted work can finish.
 */
package com.aldatix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zalnevex.JewelsLegendDeluxe.Start;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Starts the game as Android does (Start, then the TapFrenzy it starts) and plays it.
 */
public final class GameRun {
	public static ActivityController<TapFrenzy> start() {
		// setup() runs the activity through create, start and resume. Start then records the
		// intent of the activity it launches.
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		ActivityController<TapFrenzy> game = Robolectric.buildActivity(TapFrenzy.class, intent).setup();
		// Lets 100 ms of posted main-looper work run so the game finishes starting before the test
		// acts.
		run(100);
		return game;
	}

	public static void run(long ms) {
		// Moves the paused main looper's clock forward by ms and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static MyStage stage() {
		return SingleScreen.getInstance().getStage();
	}

	/**
	 * Touches the actor's centre on the screen and lets go.
	 */
	public static void tap(Actor actor) {
		MyStage stage = stage();
		// Converts the actor's centre from its local coordinates to stage coordinates, then to
		// screen coordinates, which is what touchDown expects.
		Vector2 p = stage.stageToScreenCoordinates(actor.localToStageCoordinates(
				new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		stage.touchDown((int) p.x, (int) p.y, 0, 0);
		stage.touchUp((int) p.x, (int) p.y, 0, 0);
		// Lets the work posted by the tap run before the caller checks the result.
		run(20);
	}
}
