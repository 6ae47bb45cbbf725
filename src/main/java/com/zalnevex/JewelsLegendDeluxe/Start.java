/*
 * Launch activity that starts TapFrenzy with FLAG_ACTIVITY_CLEAR_TOP and then finishes itself, so
 * it leaves no screen of its own on the back stack.
 */
package com.zalnevex.JewelsLegendDeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldatix.TapFrenzy;

public class Start extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, TapFrenzy.class);
		startActivity(intent);
		finish();
	}
}
