package com.aldatix.tapfrenzy.dialog;

public class BuyLifeDialog extends PopDialog {
}
