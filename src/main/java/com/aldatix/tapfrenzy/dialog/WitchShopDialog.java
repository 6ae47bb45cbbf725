package com.aldatix.tapfrenzy.dialog;

public class WitchShopDialog extends PopDialog {
}
