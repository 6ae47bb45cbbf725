package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired by the setting dialog's Home button: back to the main stage.
 */
public class ExitEvent extends Event {
}
