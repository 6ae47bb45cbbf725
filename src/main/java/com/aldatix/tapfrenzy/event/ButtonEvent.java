package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Fired by a button at itself when it is tapped; it bubbles up to the dialog or stage listening.
 */
public class ButtonEvent extends Event {
	public static void fireOnClick(final Actor button) {
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				button.fire(new ButtonEvent());
			}
		});
	}
}
