/*
 * Boots the game. create publishes the platform helpers and saved state into GameGlobal, loads the
 * level table and starts on the single screen's main stage. dispose frees the screen, the art and
 * the font. computeLife turns elapsed time into regained lives.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Json;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class MyGame extends Game {
	private final DoodleHelper doodle;
	private final LevelFileChooser chooser;
	private BitmapFont font;

	public MyGame(DoodleHelper doodle, LevelFileChooser chooser) {
		this.doodle = doodle;
		this.chooser = chooser;
	}

	@Override
	public void create() {
		// GameGlobal has to be filled before anything reads it, so this comes before the screen is
		// built.
		GameGlobal.doodle = doodle;
		GameGlobal.chooser = chooser;
		GameGlobal.pref = new Preference();
		long ntp = doodle.getNtpTime();
		// An NTP result of -1 counts as unknown and never flags cheating; 86400000 ms is one day.
		GameGlobal.kIsCheatingTime = ntp != -1 && Math.abs(ntp - System.currentTimeMillis()) > 86400000L;
		font = new BitmapFont();
		GameGlobal.titleStyle = new LabelStyle(font, Color.WHITE);
		GameGlobal.targetStyle = new LabelStyle(font, Color.WHITE);
		GameGlobal.fghStyle = new LabelStyle(font, Color.WHITE);
		Var.levels = new Json().fromJson(LevelInfo[].class, Gdx.files.internal("data/levels.json"));
		SingleScreen screen = SingleScreen.getInstance();
		screen.setBackground(Resource.getInstance().getTextureRegion(0, "bg_map"));
		screen.setStage(screen.getMainStage());
		setScreen(screen);
	}

	@Override
	public void dispose() {
		super.dispose();
		SingleScreen.getInstance().dispose();
		Resource.getInstance().dispose();
		font.dispose();
	}

	/**
	 * Gives back the lives that came back since the last one, one every 30 minutes up to the cap,
	 * and returns the time from which the next life counts.
	 */
	public static long computeLife() {
		Preference pref = GameGlobal.pref;
		int maxLife = pref.getMaxLifes();
		int lifes = pref.getLifes();
		long last = pref.getLastLife();
		// Example: with a cap of 9, 6 lives and the last life 70 minutes ago, this gives min(3, 2)
		// = 2 lives back. last then moves forward 60 minutes, which leaves 10 minutes already
		// counted toward the next life. At or above the cap, back is not positive and nothing
		// changes.
		long back = Math.min(maxLife - lifes, (System.currentTimeMillis() - last) / 1800000L);
		if (back > 0) {
			last += back * 1800000L;
			pref.setLifes(lifes + (int) back);
			pref.setLastLife(last);
		}
		return last;
	}
}
