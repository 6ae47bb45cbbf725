package com.aldatix.tapfrenzy;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired when the player starts (or replays) the chosen level.
 */
public class PlayEvent extends Event {
}
