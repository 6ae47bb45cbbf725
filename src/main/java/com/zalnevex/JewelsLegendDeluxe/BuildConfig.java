package com.zalnevex.JewelsLegendDeluxe;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
