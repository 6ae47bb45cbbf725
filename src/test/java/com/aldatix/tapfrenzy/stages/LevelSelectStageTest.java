/*
 * Robolectric tests of the main menu and the level-select map: buttons open the right dialogs,
 * buildings open levels, the map scrolls, lives regenerate, the limited offer counts down and
 * badges show counts. start seeds the settings preferences before the game launches, then taps
 * main-stage child 0 to reach the map. opens taps a button, checks the class on top of the dialog
 * stack, presses back and requires the stack to be empty.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.aldatix.GameRun;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.*;
import com.aldatix.tapfrenzy.actors.BuildingGroup;
import com.aldatix.tapfrenzy.dialog.*;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectStageTest {
	ActivityController<TapFrenzy> game;
	LevelSelectStage map;

	void start(long lastLogin) {
		// Written with a synchronous commit before GameRun.start, so the game starts with these
		// values.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
				.putInt("firstGame", 0).putLong("lastLogin", lastLogin).commit();
		game = GameRun.start();
		GameRun.tap(GameRun.stage().getRoot().getChild(0));
		map = (LevelSelectStage) GameRun.stage();
	}

	void opens(Actor button, Class<?> dialog) {
		// A null button checks a dialog that has already opened by itself.
		if (button != null) GameRun.tap(button);
		assertEquals(dialog, map.dialogStack[map.top - 1].getClass());
		game.get().onBackPressed();
		assertEquals(0, map.top);
	}

	@After
	public void end() {
		game.destroy();
	}

	@Test
	public void mainStageAndMapButtons() {
		game = GameRun.start();
		Group main = GameRun.stage().getRoot();
		GameRun.tap(main.getChild(1));
		// Child 1 logs a more-games request under the Platform tag; child 2 starts an activity
		// whose URI has the market scheme.
		assertEquals("more games", ShadowLog.getLogsForTag("Platform").get(0).msg);
		GameRun.tap(main.getChild(2));
		assertEquals("market", shadowOf(game.get()).getNextStartedActivity().getData().getScheme());
		GameRun.tap(main.getChild(0));
		map = (LevelSelectStage) GameRun.stage();
		opens(null, DailyDialog.class); // fresh install
		// Achievement 2 is not yet reached on a fresh install.
		assertEquals(0, GameGlobal.pref.getAchieve(2));
		GameGlobal.pref.setLifes(3);
		GameGlobal.pref.setLastTimeOffer(System.currentTimeMillis());
		// Refreshes the map from the preferences: with 3 lives the heart opens the buy-life
		// dialog, and the fresh offer time makes the limit button show.
		map.callbackBeforeShow();
		opens(map.heart, BuyLifeDialog.class);
		opens(map.setting, SettingDialog.class);
		opens(map.shop, WitchShopDialog.class);
		opens(map.mGold, CoinShopDialog.class);
		opens(map.achieve.button, AchievementDialog.class);
		opens(map.newbie.button, NewbieDialog.class);
		opens(map.daily.button, DailyDialog.class);
		opens(map.limit, LimitTimeOfferDialog.class);
		opens(map.limitGroup.getChild(1), LimitTimeOfferDialog.class);
		// Back from the map with no dialog open returns to the main stage; back there finishes the
		// activity.
		game.get().onBackPressed();
		assertSame(SingleScreen.getInstance().getMainStage(), GameRun.stage());
		game.get().onBackPressed();
		assertTrue(game.get().isFinishing());
	}

	@Test
	public void buildingsOpenPrepareAndScroll() {
		start(System.currentTimeMillis());
		Group b = null;
		for (Actor a : map.getActors()) if (a instanceof BuildingGroup) b = (Group) a;
		Var.levelId = 0;
		GameRun.tap(b.getChild(2)); // level 2: locked
		assertEquals(0, map.top);
		// Child 0 is level 1, so each child is one below its level number.
		GameRun.tap(b.getChild(0));
		assertEquals(1, Var.levelId);
		opens(null, GamePrepareDialog.class);
		// A drag of 100 screen pixels downward (screen y grows down) moves the building group
		// below y 0.
		Vector2 p = map.stageToScreenCoordinates(new Vector2(650, 420));
		map.touchDown((int) p.x, (int) p.y, 0, 0);
		map.touchDragged((int) p.x, (int) p.y + 100, 0);
		map.touchUp((int) p.x, (int) p.y + 100, 0, 0);
		assertTrue(b.getY() < 0);
	}

	@Test
	public void livesComeBackAndOfferCountsDown() {
		start(System.currentTimeMillis());
		GameGlobal.pref.setLifes(0);
		map.getRoot().fire(new PlayEvent());
		// With no lives, the play event opens the buy-life dialog instead of a level.
		opens(null, BuyLifeDialog.class);
		long now = System.currentTimeMillis();
		GameGlobal.pref.setLifes(7);
		// One life per 30 minutes: 45 minutes ago yields one life, 7 to 8, with 15 minutes left
		// over. lastLife therefore moves to now - 900000, and the timer reads 14 or 15 minutes.
		GameGlobal.pref.setLastLife(now - 2700000);
		map.callbackBeforeShow();
		assertEquals("8", "" + map.life.getText());
		assertTrue(map.time.hasParent() && map.life.hasParent());
		assertEquals(now - 900000, GameGlobal.pref.getLastLife());
		assertTrue(("" + map.time.getText()).matches("1[45]:\\d\\d"));
		// Making the next life due now adds it on the next frame; at 9 lives the timer shows Full.
		map.nextLife = now;
		GameRun.run(20);
		assertEquals("9", "" + map.life.getText());
		assertEquals("Full", "" + map.time.getText());
		GameRun.tap(map.heart);
		assertEquals(0, map.top);
		GameGlobal.pref.setLastLife(0);
		// At 9 lives even a lastLife of 0 makes computeLife return 0, and 10 lives are left as
		// they are.
		assertEquals(0, MyGame.computeLife());
		GameGlobal.pref.setLifes(10);
		assertEquals(0, MyGame.computeLife());
		assertEquals(10, GameGlobal.pref.getLifes());

		// 172795000 ms is 5 s short of 48 hours, so the countdown reads 00:00:0x. At 172801000, 1
		// s past 48 hours, the offer group hides.
		GameGlobal.pref.setLastTimeOffer(now - 172795000);
		map.callbackBeforeShow();
		GameRun.run(20);
		assertTrue(("" + map.limitTimeText.getText()).startsWith("00:00:0"));
		GameGlobal.pref.setLastTimeOffer(now - 172801000);
		map.callbackBeforeShow();
		GameRun.run(20);
		assertFalse(map.limitGroup.isVisible());
	}

	@Test
	public void badgesAndFiveHourAchievement() {
		// A last login 21600000 ms (6 hours) ago puts the achievement notifier on the map at
		// start.
		start(System.currentTimeMillis() - 21600000);
		AchievementNotifier n = SingleScreen.getInstance().getAchivePopDialog();
		assertSame(map, n.getStage());
		n.remove();
		GameGlobal.pref.setAchieve(5, 1);
		GameGlobal.pref.setAchieve(6, 2);
		GameGlobal.pref.setDailyBonus(3);
		// i % 2 gives gifts 1 and 3 the value 1 and the rest 0, so the badge counts 2.
		for (int i = 0; i < 5; i++) GameGlobal.pref.setNewbieGift(i, i % 2);
		map.callbackBeforeShow();
		assertNull(n.getStage());
		assertEquals("2", "" + map.achieve.label.getText());
		assertEquals("2", "" + map.newbie.label.getText());
		assertEquals("3", "" + map.daily.label.getText());
		// With every gift at 2 the newbie badge hides, and the daily check flag opens the daily
		// dialog.
		for (int i = 0; i < 5; i++) GameGlobal.pref.setNewbieGift(i, 2);
		GameGlobal.pref.setDailyCheck(true);
		map.callbackBeforeShow();
		assertFalse(map.newbie.isVisible());
		assertEquals(DailyDialog.class, map.dialogStack[map.top - 1].getClass());
	}
}
