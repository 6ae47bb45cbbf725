package com.aldatix.tapfrenzy.dialog;

public class NewbieDialog extends PopDialog {
}
