package com.aldatix.tapfrenzy.dialog;

public class GamePrepareDialog extends PopDialog {
	public void updateSlot() {
	}
}
