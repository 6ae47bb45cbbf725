package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Calendar;

/**
 * The player's saved state, kept in the "settings" preferences.
 */
public class Preference {
	/**
	 * Last time offer when no offer runs.
	 */
	public static final long TIMEOFFER = 0;
	private final Preferences prefs = Gdx.app.getPreferences("settings");
	private final long lastLogin;

	public Preference() {
		long now = System.currentTimeMillis();
		boolean fresh = !prefs.contains("lastLogin");
		lastLogin = prefs.getLong("lastLogin", now);
		Calendar last = Calendar.getInstance(), today = Calendar.getInstance();
		last.setTimeInMillis(lastLogin);
		// The first start on a new day opens the check-in list, adds a bonus and readies a gift.
		if (fresh || last.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)
				|| last.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
			prefs.putBoolean("dailyCheck", !fresh);
			prefs.putInteger("dailyBonus", unclaimedDailyBonus() + 1);
			for (int i = 0; i < 5; i++) {
				if (getNewbieGift(i) == 0) {
					prefs.putInteger("newbie" + i, 1);
					break;
				}
			}
		}
		prefs.putLong("lastLogin", now);
		prefs.flush();
	}

	private void put(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}

	private void put(String key, long value) {
		prefs.putLong(key, value);
		prefs.flush();
	}

	/**
	 * The lives cap: 9 when prop 15 is 0 or more, else 6.
	 */
	public int getMaxLifes() {
		return getProp(15) >= 0 ? 9 : 6;
	}

	public int getLifes() {
		return prefs.getInteger("lifes", getMaxLifes());
	}

	public void setLifes(int lifes) {
		put("lifes", lifes);
	}

	public long getLastLife() {
		return prefs.getLong("lastLife", System.currentTimeMillis());
	}

	public void setLastLife(long time) {
		put("lastLife", time);
	}

	public int getProp(int i) {
		return prefs.getInteger("prop" + i, 0);
	}

	public void setProp(int i, int count) {
		put("prop" + i, count);
	}

	public int getCoins() {
		return prefs.getInteger("coins", 0);
	}

	public void setCoins(int coins) {
		put("coins", coins);
	}

	public int getScore(int level) {
		return prefs.getInteger("score" + level, 0);
	}

	public void setScore(int level, int score) {
		put("score" + level, score);
	}

	/**
	 * Achievements 1 to 24: 0 not reached, 1 reached, 2 collected.
	 */
	public int getAchieve(int i) {
		return prefs.getInteger("achieve" + i, 0);
	}

	public void setAchieve(int i, int state) {
		put("achieve" + i, state);
	}

	/**
	 * The start before this one; a new install counts as now.
	 */
	public long getLastLogin() {
		return lastLogin;
	}

	public int getFirstGame() {
		return prefs.getInteger("firstGame", 1);
	}

	public void setFirstGame(int value) {
		put("firstGame", value);
	}

	public boolean getDailyCheck() {
		return prefs.getBoolean("dailyCheck", false);
	}

	public void setDailyCheck(boolean check) {
		prefs.putBoolean("dailyCheck", check);
		prefs.flush();
	}

	public int unclaimedDailyBonus() {
		return prefs.getInteger("dailyBonus", 0);
	}

	public void setDailyBonus(int count) {
		put("dailyBonus", count);
	}

	/**
	 * Gifts 0 to 4: 0 locked, 1 ready, 2 collected.
	 */
	public int getNewbieGift(int i) {
		return prefs.getInteger("newbie" + i, 0);
	}

	public void setNewbieGift(int i, int state) {
		put("newbie" + i, state);
	}

	public long getLastTimeOffer() {
		return prefs.getLong("timeOffer", TIMEOFFER);
	}

	public void setLastTimeOffer(long time) {
		put("timeOffer", time);
	}
}
