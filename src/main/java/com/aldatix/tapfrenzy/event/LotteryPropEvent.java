package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Fired when the prepare dialog's lottery has given a prop.
 */
public class LotteryPropEvent extends Event {
}
