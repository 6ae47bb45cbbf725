/*
 * A scene2d stage that keeps an ordered stack of open dialogs over its actors and remembers where
 * the last touch landed. showDialog pushes a dialog, and hideDialog pulls one from anywhere in the
 * stack. Achievement notices are added as plain actors and stay off the stack.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;

/**
 * A stage that shows dialogs on top of its actors; the last one shown is dialogStack[top - 1].
 */
public class MyStage extends Stage {
	/**
	 * Holds at most 16 open dialogs; the array does not grow.
	 */
	public Dialog[] dialogStack = new Dialog[16];
	public int top;
	/**
	 * The last touch in stage coordinates.
	 */
	public Vector2 stageCoords = new Vector2();

	public MyStage(float width, float height, boolean keepAspectRatio, Batch batch) {
		super(keepAspectRatio ? new ExtendViewport(width, height) : new StretchViewport(width, height), batch);
	}

	public void callbackBeforeShow() {
	}

	public void showDialog(Dialog dialog) {
		// This runs first, so the dialog knows its stage before it is added.
		dialog.callbackBeforeShow(this);
		dialogStack[top++] = dialog;
		addActor(dialog);
	}

	public void hideDialog(Dialog dialog) {
		for (int i = 0; i < top; i++) {
			if (dialogStack[i] == dialog) {
				// Shifts the later entries down by one to keep their order. For example, hiding
				// index 0 of 3 moves entries 1 and 2 to 0 and 1. A dialog that is not in the stack
				// is still removed from the stage.
				System.arraycopy(dialogStack, i + 1, dialogStack, i, top - i - 1);
				dialogStack[--top] = null;
				break;
			}
		}
		dialog.remove();
	}

	public void showAchievement(AchievementNotifier notifier) {
		notifier.callbackBeforeShow(this);
		addActor(notifier);
	}

	public boolean backKeyPressed(Event event) {
		return event instanceof InputEvent && ((InputEvent) event).getType() == InputEvent.Type.keyDown
				&& ((InputEvent) event).getKeyCode() == Keys.BACK;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The position is updated before the touch is dispatched, so listeners run by
		// super.touchDown already see this touch.
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		return super.touchDown(screenX, screenY, pointer, button);
	}
}
