/*
 * A single screen object is reached through getInstance(). It draws a full-stage background behind
 * whichever stage setStage() last made current, and passes render and resize on to that stage.
 * Stages and shared dialogs are created lazily on first request and reused after that. It also
 * plays one music track at a time and can start the timed special offer that LimitTimeOfferDialog
 * counts down.
 */
package com.aldatix.tapfrenzy.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.loader.Loader;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.dialog.SettingDialog;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.stages.MainStage;

/**
 * The game's one screen: it draws the background and the current stage, and keeps the stages
 * and dialogs that are shared.
 */
public class SingleScreen extends ScreenAdapter {
	/**
	 * dispose() sets this back to null, so the next getInstance() builds a fresh screen with its
	 * own stages and dialogs.
	 */
	private static SingleScreen instance;
	private final SpriteBatch sprite = new SpriteBatch();
	private MyStage stage, mainStage;
	private LevelSelectStage levelSelectStage;
	private CoinShopDialog coinShopDialog;
	private BuyLifeDialog buyLifeDialog;
	private GamePrepareDialog gamePrepareDialog;
	private SettingDialog settingDialog;
	private AchievementNotifier achivePopDialog;
	private TextureRegion background;
	private Music music;

	public static SingleScreen getInstance() {
		if (instance == null)
			instance = new SingleScreen();
		return instance;
	}

	public SpriteBatch getSprite() {
		return sprite;
	}

	public MyStage getStage() {
		return stage;
	}

	/**
	 * This getter and the ones below each build their object on the first call and return the same
	 * object from then on.
	 */
	public MyStage getMainStage() {
		if (mainStage == null)
			mainStage = new MainStage(this);
		return mainStage;
	}

	public LevelSelectStage getLevelSelectStage() {
		if (levelSelectStage == null)
			levelSelectStage = new LevelSelectStage(720, 1200, true, this);
		return levelSelectStage;
	}

	public CoinShopDialog getCoinShopDialog() {
		if (coinShopDialog == null)
			coinShopDialog = new CoinShopDialog();
		return coinShopDialog;
	}

	public BuyLifeDialog getBuyLifeDialog() {
		if (buyLifeDialog == null)
			buyLifeDialog = new BuyLifeDialog();
		return buyLifeDialog;
	}

	public GamePrepareDialog getGamePrepareDialog() {
		if (gamePrepareDialog == null)
			gamePrepareDialog = new GamePrepareDialog();
		return gamePrepareDialog;
	}

	public SettingDialog getSettingDialog() {
		if (settingDialog == null)
			settingDialog = new SettingDialog();
		return settingDialog;
	}

	public AchievementNotifier getAchivePopDialog() {
		if (achivePopDialog == null)
			achivePopDialog = new AchievementNotifier();
		return achivePopDialog;
	}

	public void setBackground(TextureRegion background) {
		this.background = background;
	}

	/**
	 * render() and resize() use the current stage, so this must be called before the first frame.
	 * The viewport is fitted to the window before input is routed to the stage and before the
	 * stage prepares itself.
	 */
	public void setStage(MyStage stage) {
		this.stage = stage;
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.input.setInputProcessor(stage);
		stage.callbackBeforeShow();
	}

	/**
	 * The loader's AfterLoad runs at once, on the calling thread.
	 */
	public void loading(Loader loader) {
		loader.AfterLoad();
	}

	/**
	 * When no offer runs, starts one with a chance of percent in a hundred.
	 */
	public void checkSpecialOffer(int percent) {
		long last = GameGlobal.pref.getLastTimeOffer();
		long now = System.currentTimeMillis();
		// A new offer starts only when none is stored, or when the last one began more than 48 h
		// ago. It then starts with a chance of percent in 100, since nextInt(100) returns 0 to 99.
		// With percent 30, a roll of 29 starts an offer and a roll of 30 does not.
		if ((last == Preference.TIMEOFFER || last + 172800000L < now) && GameGlobal.rand.nextInt(100) < percent)
			GameGlobal.pref.setLastTimeOffer(now);
	}

	public void setMusic(int id, boolean loop) {
		stopMusic();
		// Any running track is stopped first, so turning music off still leaves silence.
		if (!Gdx.app.getPreferences("settings").getBoolean("music_on", true))
			return;
		// Track id 3 loads the internal file music/3.wav.
		music = Gdx.audio.newMusic(Gdx.files.internal("music/" + id + ".wav"));
		music.setLooping(loop);
		music.play();
	}

	public void stopMusic() {
		if (music != null)
			music.dispose();
		music = null;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (background != null) {
			// The background uses the stage's camera, so it stretches over the stage's world size.
			// It is drawn before the stage, so it sits behind every actor.
			sprite.setProjectionMatrix(stage.getCamera().combined);
			sprite.begin();
			sprite.draw(background, 0, 0, stage.getWidth(), stage.getHeight());
			sprite.end();
		}
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the current stage is resized. Other stages get the window size when setStage makes
		// them current.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stopMusic();
		sprite.dispose();
		instance = null;
	}
}
