package com.aldatix.tapfrenzy.dialog;

public class SettingDialog extends PopDialog {
}
