/*
 * Android activity that hosts the libGDX game. onCreate keeps the screen on, routes volume keys to
 * music, builds a GL20 config without sensors, then creates and initializes MyGame. After that it
 * clears this app's notifications, logs launches that came from a notification and adds a banner
 * ad. choose picks a random level file from the assets for the game. onDestroy disposes the game,
 * then schedules reminder notifications for refilled lives and the daily bonus, according to flags
 * in the "settings" preferences.
 */
package com.aldatix;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.zalnevex.util.AdsUtil;
import com.aldatix.notify.GameNotifier;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelFileChooser;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.World;

import java.io.IOException;
import java.util.Calendar;

public class TapFrenzy extends DoodleGame implements LevelFileChooser{
	private static final String TAG = "GameAndroid";
	private MyGame game;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// keep screen lighting
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	

		// set volume control of this app
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		FlurryAgent.setLogEnabled(false);


		// init the view

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		
		// The activity is passed twice because it implements both DoodleHelper, through
		// DoodleGame, and LevelFileChooser.
		game = new MyGame(this, this);

		// Reduced sound load on this device model
		if ("GT-I9100".equals(Build.MODEL)) {
			// These World flags are set before initialize(game, cfg) hands control to the game.
			World.kIsRubbishDevice = true;
			World.MAX_PLAYABLE_SOUNDS = 2;
		}

		initialize(game, cfg);

		checkIncomingNotification();
		cleanPotentialNotifications();
		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (b.getBoolean("Open_From_Notify", false))
				logEvent("Open_From_Notify");
		}

		// Ads
		new AdsUtil().ShowCodeLayoutADS(this);
	}

	public void checkIncomingNotification() {
		Uri url=getIntent().getData();
		if(url!=null){
			// Only the first comma-separated request id is used, and it is only logged.
			String query= url.getQueryParameter("request_ids");
			if (query != null) {
				String[] requests = query.split(",");   
				String request = requests[0];   
				Log.i(TAG, "Request id: " + request);   
			}
		}
	}
	@Override
	public void onDestroy(){
		if(game!=null)
			game.dispose();
		
		sendNotification();
		super.onDestroy();
	}

	@Override
	public String choose(int levelId) {
		// For levelId 3 with assets a.tmx and b.tmx, this returns "level/3/a.tmx" or
		// "level/3/b.tmx", chosen by GameGlobal.rand. A missing or empty directory, or a listing
		// error, falls back to "level/0/test.tmx".
		String dir = "level/" + levelId;
		String[] files;
		try {
			files = getResources().getAssets().list(dir);
			if (files == null || files.length == 0)
				return "level/0/test.tmx";
		} catch (IOException e) {
			e.printStackTrace();
			return "level/0/test.tmx";
		}		
		int rand = GameGlobal.rand.nextInt(files.length);
		return dir + "/" + files[rand];
	}
	
	private void cleanPotentialNotifications() {
		NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, including reminders scheduled by an
		// earlier onDestroy.
		nManager.cancelAll();
	}
	
	private void sendNotification() {
		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
		boolean notify_life = settings.getBoolean("life_notification_on", false);
		if (notify_life) {
			int curLife = GameGlobal.pref.getLifes();
			int maxLife = GameGlobal.pref.getMaxLifes();
			if (maxLife > curLife) {
				// 30 minutes per missing life
				long delay = (maxLife - curLife) * 30 * 60 * 1000;

				GameNotifier.addNotification(this, 1000L + delay, 23);
			}
		}

		boolean notify_daily = settings.getBoolean("dailybonus_notification_on", false);
		if (notify_daily) {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);
			// Counts seconds to noon on the following day, ignoring seconds. At 15:20 it gives
			// (24-15+12)*3600-20*60 = 74,400 s, which is 20 h 40 min. At 00:10 it gives 129,000 s,
			// so it also lands on the next day's noon rather than the same day's.
			long leftSec = (24 - hour + 12 /* offset */) * 3600 - minute * 60;

			GameNotifier.addNotification(this, 1000L * leftSec, 19);
		}
	}
}
