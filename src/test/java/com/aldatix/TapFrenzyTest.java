/*
 * Robolectric tests that start TapFrenzy with different intents and check what it leaves behind.
 * They cover the logs, notifications and alarms it produces, the level files it chooses, and the
 * platform calls for rating, ads, event logging and purchases. Billing is reset to unpaid after
 * each test.
 */
package com.aldatix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.ViewGroup;

import com.aldatix.notify.GameNotifier;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.appstore.Billing;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TapFrenzyTest {
	/**
	 * The notification and alarm shadows come from the same application context the game uses.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notes = shadowOf(context.getSystemService(NotificationManager.class));
	private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

	private static List<String> logs(String tag) {
		// Returns only the message text of every log line with that tag, in order.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).toList();
	}

	private static ActivityController<TapFrenzy> start(Intent intent) {
		return Robolectric.buildActivity(TapFrenzy.class, intent).setup();
	}

	@After
	public void unpaid() {
		// Resets paid purchases so that one test's buys cannot change the next test's answers.
		Billing.setPaid(false);
	}

	@Test
	public void startAndChoose() {
		ActivityController<TapFrenzy> game = start(null);
		// With no intent, no Open_From_Notify event is logged.
		assertFalse(logs("FlurryAgent").contains("Open_From_Notify"));
		game.destroy();
		assertTrue(alarms.getScheduledAlarms().isEmpty()); // reminders are off by default

		// Posts a notification beforehand, so that the size check below shows that opening from a
		// notification clears it.
		context.getSystemService(NotificationManager.class).notify(1, new Notification.Builder(context, "c").build());
		game = start(new Intent(context, TapFrenzy.class).setData(Uri.parse("g://h?request_ids=12,34"))
				.putExtra("Open_From_Notify", true));
		// Only the first of the two request ids, 12, is logged.
		assertEquals(List.of("Request id: 12"), logs("GameAndroid"));
		assertEquals(0, notes.size());
		assertTrue(logs("FlurryAgent").contains("Open_From_Notify"));
		ViewGroup content = game.get().findViewById(android.R.id.content);
		// The ad view sits as the first child of the content view's second child.
		assertTrue(((ViewGroup) content.getChildAt(1)).getChildAt(0) instanceof AdView);
		// An unknown level number gives the test level file, and level 1 gives some .tmx file
		// under level/1/.
		assertEquals("level/0/test.tmx", game.get().choose(999));
		assertTrue(game.get().choose(1).matches("level/1/.+\\.tmx")); // level/1/: level branch
		game.destroy();
	}

	@Test
	public void close() {
		ActivityController<TapFrenzy> game = start(null);
		// Both reminders are turned on before destroy, so closing the game should schedule two
		// alarms.
		Gdx.app.getPreferences("settings").putBoolean("life_notification_on", true)
				.putBoolean("dailybonus_notification_on", true);
		GameGlobal.pref.setLifes(7);
		game.destroy();
		long now = System.currentTimeMillis();
		assertEquals(2, alarms.getScheduledAlarms().size());
		for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
			Intent intent = shadowOf(a.operation).getSavedIntent();
			Calendar at = Calendar.getInstance(); // the daily one: noon the next day, seconds kept
			at.setTimeInMillis(a.triggerAtTime);
			if (intent.getIntExtra("id", 0) == 23)
				assertEquals(now + 2 * 1800000 + 1000, a.triggerAtTime, 100);
			else
				assertTrue(at.get(Calendar.HOUR_OF_DAY) == 12 && at.get(Calendar.MINUTE) == 0
						&& a.triggerAtTime - now > 12 * 3600000L && a.triggerAtTime - now <= 36 * 3600000L);
			// Delivering each saved alarm intent to GameNotifier should post one notification per
			// alarm.
			new GameNotifier().onReceive(context, intent);
		}
		assertEquals(2, notes.size());
		Notification n = notes.getNotification(23);
		assertEquals(context.getString(R.string.notify_life), n.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification should reopen the game with Open_From_Notify set.
		assertTrue(shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("Open_From_Notify", false));
	}

	@Test
	public void helperCalls() {
		ActivityController<TapFrenzy> game = GameRun.start();
		TapFrenzy d = game.get();
		d.rate();
		// Rate should open the store page for the app's own package.
		assertEquals("market://details?id=" + d.getPackageName(), shadowOf(d).getNextStartedActivity().getDataString());
		d.moreGames();
		d.showFullScreenAds(false);
		d.showFullScreenAds(true);
		// Lets 1.1 s of posted work run, so that the ad preload and show are logged.
		GameRun.run(1100);
		assertEquals(List.of("more games", "preload full-screen ad", "show full-screen ad"), logs("Platform"));
		// Closes the dialog left open by showing the full-screen ad.
		ShadowDialog.getLatestDialog().dismiss();

		ShadowLog.clear();
		d.logEvent("A");
		d.logEvent("B", new String[] {"k"}, new String[] {"v"});
		// Keys and values of different lengths log nothing, so no line for C is expected.
		d.logEvent("C", new String[] {"k", "l"}, new String[] {"v"});
		d.logEvent("D", "Level", 3);
		assertEquals(List.of("A", "B {k=v}", "D {Level=3}"), logs("FlurryAgent"));

		List<Boolean> answers = new ArrayList<>();
		int coins = GameGlobal.pref.getCoins();
		// The first purchase runs unpaid and answers false. Paying is then switched on, so packs 0
		// and 1 answer true and add their coins.
		for (int pack : new int[] {1, 0, 1}) { // unpaid the first time
			assertFalse(d.isAdFree());
			d.purchase(pack, answers::add);
			GameRun.run(20);
			Billing.setPaid(true);
		}
		// A goods index one past the end adds no answer, so the list still holds three.
		d.purchase(d.goods.length, answers::add); // no such goods: the game runs on, nothing bought
		GameRun.run(20);
		assertEquals(List.of(false, true, true), answers);
		assertEquals(coins + CoinShopDialog.coins[0] + CoinShopDialog.coins[1], GameGlobal.pref.getCoins());
		// After a paid purchase the game counts as ad-free, so a later ad request shows nothing.
		assertTrue(d.isAdFree());
		d.showFullScreenAds(true);
		GameRun.run(1100);
		assertFalse(logs("Platform").contains("show full-screen ad"));
		game.destroy();
	}
}
