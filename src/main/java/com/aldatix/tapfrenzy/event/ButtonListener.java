/*
 * Adapts a scene2d EventListener so that subclasses see only ButtonEvents. Any other event gets
 * false without the subclass being called.
 */
package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class ButtonListener implements EventListener {
	@Override
	public boolean handle(Event event) {
		return event instanceof ButtonEvent && handle((ButtonEvent) event);
	}

	public abstract boolean handle(ButtonEvent event);
}
