/*
 * Each switch reads and writes one boolean in the libGDX "settings" preferences. Its image is
 * redrawn from the stored value after each tap. Every click on the dialog also re-checks the music
 * flag. Credits opens another dialog, and Home hides this one before firing an ExitEvent at the
 * stage root.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Switches for music, sound and the two reminders (music and sound start on), Credits and Home.
 */
public class SettingDialog extends PopDialog {
	/**
	 * KEYS, NAMES and switches share an index. Index 0 is music, 1 is sound, and 2 and 3 are the
	 * reminders.
	 */
	static final String[] KEYS = { "music_on", "sound_on", "life_notification_on", "dailybonus_notification_on" };
	static final String[] NAMES = { "Music", "Sound", "Life reminder", "Daily reminder" };
	Preferences prefs = Gdx.app.getPreferences("settings");
	ImageButton[] switches = new ImageButton[4];
	PetButton credits = button("btn_credits", 60, 80), home = button("btn_home", 310, 80);

	public SettingDialog() {
		for (int i = 0; i < 4; i++) {
			label(NAMES[i], 80, 615 - i * 110);
			switches[i] = new ImageButton(Resource.getInstance().getTextureRegion(1, on(i) ? "btn_on" : "btn_off"));
			switches[i].setPosition(360, 600 - i * 110);
			addActor(switches[i]);
		}
	}

	boolean on(int i) {
		// An unset key defaults to true for indexes 0 and 1 and to false for 2 and 3.
		// SingleScreen.setMusic also reads "music_on" with a default of true.
		return prefs.getBoolean(KEYS[i], i < 2);
	}

	@Override
	protected void clicked(Actor target) {
		for (int i = 0; i < 4; i++)
			if (target == switches[i]) {
				// The flag is flushed at once so that it survives a restart. The image is then
				// chosen by reading the stored value back.
				prefs.putBoolean(KEYS[i], !on(i)).flush();
				switches[i].setDrawable(Resource.getInstance().getTextureRegionDrawable(1, on(i) ? "btn_on" : "btn_off"));
			}
		// This runs after every click in the dialog, not only after a tap on the music switch.
		if (!on(0))
			SingleScreen.getInstance().stopMusic();
		if (target == credits)
			stage.showDialog(new CreditDialog());
		if (target == home) {
			// The dialog hides before the ExitEvent is fired, so it is already off the dialog
			// stack when the stage handles the event.
			hide();
			stage.getRoot().fire(new ExitEvent());
		}
	}
}
