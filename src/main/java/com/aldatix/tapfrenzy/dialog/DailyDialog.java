package com.aldatix.tapfrenzy.dialog;

public class DailyDialog extends PopDialog {
}
