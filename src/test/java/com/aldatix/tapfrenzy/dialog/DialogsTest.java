/*
 * Robolectric tests that start the game, make the level-select map the current stage and drive its
 * dialogs by taps. They check the top of the map's dialog stack, saved preferences, billing
 * results and captured log lines. Each test begins with the first-game flag cleared and ends with
 * Billing's paid flag reset. Private fields are read by reflection through get.
 */
package com.aldatix.tapfrenzy.dialog;

import static com.aldatix.GameRun.tap;
import static com.aldatix.tapfrenzy.GameGlobal.pref;
import static org.junit.Assert.*;

import com.aldatix.GameRun;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.stages.MainStage;
import com.appstore.Billing;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	ActivityController<TapFrenzy> game;
	LevelSelectStage map;

	@Before
	public void openMap() {
		game = GameRun.start();
		pref.setFirstGame(0); // else the map opens the daily dialog
		// The map is kept in the field and also made the current stage, so taps reach its actors
		// and its dialog stack is the one the tests inspect.
		SingleScreen.getInstance().setStage(map = SingleScreen.getInstance().getLevelSelectStage());
	}

	@After
	public void close() {
		// The paid flag is static in Billing, so it is cleared here; otherwise purchases in later
		// tests would succeed.
		Billing.setPaid(false);
		game.destroy();
	}

	/**
	 * Reads a field declared on the object's own class only, since getDeclaredField does not
	 * search superclasses. Any reflection failure becomes an Error, so tests need no throws
	 * clause. The cast to T is unchecked, so a wrong type fails at the caller.
	 */
	static <T> T get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	/**
	 * dialogStack holds the open dialogs and top is their count, so the last one opened sits at
	 * top - 1. With no dialog open the index is -1 and the access throws.
	 */
	Object top() {
		return map.dialogStack[map.top - 1];
	}

	/**
	 * Joins every captured log entry into one string, so contains can find a message from any tag.
	 */
	static String log() {
		return ShadowLog.getLogs().toString();
	}

	@Test
	public void coinShop() {
		tap(get(map, "mGold"));
		CoinShopDialog shop = (CoinShopDialog) top();
		assertTrue(log().contains("CoinShop_Open {Type=Manual"));
		GameRun.run(600);
		// Billing is still unpaid here: the buy request is logged with its item, but no purchase
		// event follows.
		tap(shop.coin[0]);
		assertTrue(log().contains("buy goods0"));
		assertFalse(log().contains("Coin_Purchase"));
		Billing.setPaid(true);
		tap(shop.coin[2]);
		// Once paid, the third coin pack leaves 600 coins and logs its price.
		assertTrue(pref.getCoins() == 600 && log().contains("Price=9.99"));
		tap(shop.close);
		assertEquals(0, map.top);
	}

	@Test
	public void buyLife() {
		pref.setLifes(3);
		map.recoverLife();
		tap(get(map, "heart"));
		BuyLifeDialog dialog = (BuyLifeDialog) top();
		tap(dialog.buy);
		// Without enough coins, the buy button opens the coin shop by itself, logged as an
		// automatic open, and the lives stay unchanged.
		assertTrue(top() instanceof CoinShopDialog && log().contains("Type=Auto"));
		assertEquals(3, pref.getLifes());
		((CoinShopDialog) top()).hide();
		pref.setCoins(150);
		tap(dialog.buy);
		// With 150 coins the purchase goes through: lives reach 9 and 100 coins are taken, 150 -
		// 100 = 50.
		assertEquals(9, pref.getLifes());
		assertEquals(50, pref.getCoins());
		// The label's toString carries its text, which is Full at 9 lives.
		assertEquals("Label: Full", "" + get(map, "time"));
	}

	@Test
	public void offer() {
		// An offer started just now is live, so updateTimeOffer shows the offer group.
		pref.setLastTimeOffer(System.currentTimeMillis());
		map.updateTimeOffer();
		Actor group = get(map, "limitGroup");
		tap(map.limit);
		LimitTimeOfferDialog offer = (LimitTimeOfferDialog) top();
		tap(offer.buy);
		// An unpaid buy leaves the offer dialog on top and the group shown.
		assertTrue(group.isVisible() && top() == offer);
		Billing.setPaid(true);
		tap(offer.buy);
		assertFalse(group.isVisible());
		assertEquals(2000, pref.getCoins());
		// A paid buy grants 2000 coins and stores the TIMEOFFER constant as the offer time, and
		// the group is hidden.
		assertEquals(Preference.TIMEOFFER, pref.getLastTimeOffer());
	}

	@Test
	public void claimsMoveBadges() {
		// The three badge actors; each has a bg marker and a button.
		Actor[] b = { get(map, "daily"), get(map, "newbie"), get(map, "achieve") };
		// Achievement 3 gets value 1 so its badge counts it.
		pref.setAchieve(3, 1);
		map.updateAchieveNum();
		// fresh install: a daily bonus unclaimed, gift 0 ready
		for (Actor x : b)
			assertTrue(DialogsTest.<Actor>get(x, "bg").isVisible());
		tap(get(b[0], "button"));
		tap(((DailyDialog) top()).claim);
		tap(get(b[1], "button"));
		NewbieDialog newbie = (NewbieDialog) top();
		// Gift 1 is tapped before gift 0; the coin total below counts only three awards, so this
		// tap grants nothing.
		tap(newbie.gifts[1]);
		tap(newbie.gifts[0]);
		newbie.hide();
		tap(get(b[2], "button"));
		tap(((AchievementDialog) top()).items[2]);
		assertEquals(4, pref.getNewbieGift(0) + pref.getAchieve(3)); // both collected
		assertEquals(50 + 100 + 100, pref.getCoins());
		for (Actor x : b)
			assertFalse(DialogsTest.<Actor>get(x, "bg").isVisible());
	}

	@Test
	public void settings() {
		tap(get(map, "setting"));
		SettingDialog setting = (SettingDialog) top();
		// One tap on each switch turns music and sound off and both notifications on.
		for (Actor s : setting.switches)
			tap(s);
		// Reads the Android preferences file directly. Each default is the opposite of the
		// expected value, so a missing key fails the check.
		var p = game.get().getSharedPreferences("settings", 0);
		assertFalse(p.getBoolean("music_on", true) || p.getBoolean("sound_on", true));
		assertTrue(p.getBoolean("life_notification_on", false) && p.getBoolean("dailybonus_notification_on", false));
		tap(setting.credits);
		tap(((CreditDialog) top()).close);
		// Closing the credits returns to the settings dialog beneath it.
		assertSame(setting, top());
		tap(setting.home);
		assertTrue(GameRun.stage() instanceof MainStage);
	}

	@Test
	public void preparePlays() {
		// Building 1 on the map opens the prepare dialog for level 1.
		tap(DialogsTest.<Actor[]>get(get(map, "mBuildings"), "buildings")[1]);
		GamePrepareDialog prepare = (GamePrepareDialog) top();
		// The three labels are joined with no separator.
		assertEquals("Level 001Get 600 PointsIn 15 Moves", "" + prepare.title.getText() + prepare.target1.getText() + prepare.target2.getText());
		tap(prepare.lottery);
		tap(prepare.lottery);
		// Two lottery taps yield one prop in all, of either kind.
		assertEquals(1, pref.getProp(0) + pref.getProp(1));
		// The moves label shows the count of prop 0.
		assertEquals("+5 moves x " + pref.getProp(0), "" + prepare.moves.getText());
		tap(prepare.play);
		assertTrue(GameRun.stage() instanceof GameStage);
	}
}
