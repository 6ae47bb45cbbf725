package com.aldatix.tapfrenzy;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A panel shown over a MyStage. A dialog that is a BackKeyProcessor gets the Back key while it
 * is on top.
 */
public class Dialog extends Group {
	protected MyStage stage;
	/**
	 * Who opened the dialog, for the analytics; null when set by nobody.
	 */
	protected String mDispatcher;
	protected PopCallback callback;

	public void setDipatchedBy(String dispatcher) {
		mDispatcher = dispatcher;
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}

	public void callbackBeforeShow(MyStage stage) {
		this.stage = stage;
	}

	public void hide(Runnable last) {
		stage.hideDialog(this);
		if (last != null)
			last.run();
	}

	public void hide() {
		hide(null);
	}
}
