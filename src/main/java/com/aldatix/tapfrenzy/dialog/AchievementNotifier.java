package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.Dialog;

public class AchievementNotifier extends Dialog {
	public void setId(int id) {
	}
}
