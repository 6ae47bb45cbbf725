package com.aldatix.tapfrenzy.dialog;

public class AchievementDialog extends PopDialog {
}
