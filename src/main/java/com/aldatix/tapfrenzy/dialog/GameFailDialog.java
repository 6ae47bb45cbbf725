/*
 * A level-failed screen: the constructor builds every visual inside the bottom group, and
 * callbackBeforeShow fills it with the level number, the targets, the best score and the current
 * score each time it is shown. setStatus must be called before showing, because setTarget reads
 * the main and sec flags to swap in the fail icon for each unmet target. One button listener
 * routes taps: close returns to level select, replay either asks for a life or opens the prepare
 * dialog, and shop opens a shop. hide slides bottom down, then removes the dialog after a short
 * delay and runs an optional follow-up.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.tile.ShopButton;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;

public class GameFailDialog extends AdsDialog {
	ImageButton close;
	Group top;
	/**
	 * Holds every visual, so showing and hiding only move this one group.
	 */
	Group bottom = new Group();
	Label title; // level text
	HalfImage bg_target; // 矩形框
	Image sec_desc;
	Image main_desc;
	Label target1;// 具体目标
	Label target2;
	private TextureRegionDrawable target_clear = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_cleanup");
	private TextureRegionDrawable target_score = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_score");
	private TextureRegionDrawable target_collect = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_Stardusts");
	private TextureRegionDrawable target_color = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_Specified");
	private TextureRegionDrawable target_step = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_move");
	private TextureRegionDrawable target_time = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_seconds");
	private TextureRegionDrawable target_fail = Resource.getInstance()
			.getTextureRegionDrawable(1, "btn_target_fail");
	Table table; // 在目标框上面放具体内容
	Label score; // 当前分数
	Label best; // 最高分
	PetButton replay; // 再来一次
	ShopButton shop;// 商店按钮
	ButtonListener btnListener;
	/**
	 * Whether the main and secondary targets were met; both default to false, so a fail icon shows
	 * on both until setStatus says otherwise.
	 */
	boolean main, sec;

	public GameFailDialog() {
		super(-1, false);
		// light background
		HalfImage bg_light = new HalfImage(Resource.getInstance()
				.getTextureRegion(1, "bg_denglu"));
		bg_light.setPosition(142, -63);
		bottom.addActor(bg_light);
		// background
		Image bg = Resource.getInstance().getImage(1,
				"bg_background");
		bg.setScale(2);
		// The origin is set to the lower-left corner so the doubled scale grows up and right from
		// the given position.
		bg.setOrigin(0, 0);
		bg.setPosition(23, 67);
		bottom.addActor(bg);
		// title background
		Image bg_title = Resource.getInstance().getImage(
				1, "bg_title_background");
		bg_title.setPosition(149, 797);
		bottom.addActor(bg_title);
		Group levelText = new Group();
		levelText.setRotation(6.0095654f);
		levelText.setPosition(223, 844);
		title = new Label("Level 001", GameGlobal.titleStyle);
		title.setFontScale(104f / 90f);
		title.setAlignment(Align.center);
		levelText.addActor(title);
		bottom.addActor(levelText);
		// close button
		close = new ImageButton(Resource.getInstance().getTextureRegion(1,
						"bg_quite"));
		close.setPosition(566, 724);
		bottom.addActor(close);
		Image bg_quite2 = Resource.getInstance().getImage(
				1, "bg_quite2");
		bg_quite2.setPosition(482, 770);
		bottom.addActor(bg_quite2);
		// level background
		Image bg_background2 = Resource.getInstance().getImage(
				1, "bg_background2");
		bg_background2.setPosition(196, 752);
		bottom.addActor(bg_background2);
		// target background
		Image bg_target_background_up = Resource.getInstance().getImage(
				2, "bg_target_background_up");
		bg_target_background_up.setPosition(140, 176);
		bottom.addActor(bg_target_background_up);
		// background target
		bg_target = new HalfImage(Resource.getInstance().getTextureRegion(2,
				"bg_target_failed"));
		bg_target.setPosition(105, 356);
		bottom.addActor(bg_target);
		// target icons
		sec_desc = Resource.getInstance().getImage(1,
				"btn_target_fail");
		sec_desc.setPosition(120, 407);
		main_desc = Resource.getInstance().getImage(1,
				"btn_target_fail");
		main_desc.setPosition(120, 495);
		// main target
		target1 = new Label("Get 5642 Points", GameGlobal.targetStyle);
		target1.setFontScale(34f / 32f);
		target1.setAlignment(Align.left);
		target1.setBounds(180, 501, 314, 45);
		target2 = new Label("Clear 80% of the blocks", GameGlobal.targetStyle);
		target2.setFontScale(34f / 32f);
		target2.setAlignment(Align.left);
		target2.setBounds(180, 410, 333, 45);
		table = new Table();
		bottom.addActor(table);
		// score
		score = new Label("Score:00000", GameGlobal.targetStyle);
		score.setFontScale(35f / 32f);
		score.setAlignment(Align.center);
		score.setBounds(166, 219, 193, 89);
		bottom.addActor(score);
		// best
		best = new Label("Best:000000", GameGlobal.fghStyle);
		best.setColor(0.14901961f, 0.3372549f, 0.76862746f, 1f);
		best.setAlignment(Align.center);
		best.setFontScale(35f / 30f);
		best.setBounds(234, 0, 337, 78);
		bottom.addActor(best);
		// broken heart and failed picture
		Image break_heart = Resource.getInstance().getImage(
				2, "pic_break_heart");
		break_heart.setPosition(371, 189);
		bottom.addActor(break_heart);
		Image pic_failed = Resource.getInstance().getImage(
				2, "pic_failed");
		pic_failed.setOrigin(0, 0);
		pic_failed.setScale(2);

		pic_failed.setPosition(201, 517);
		bottom.addActor(pic_failed);

		// replay button
		replay = new PetButton(Resource.getInstance().getTextureRegion(2,
				"btn_pub_retry"));
		replay.setPosition(556, 302);
		shop = new ShopButton();
		// getHeight returns an int, so the division truncates: a height of 1200 gives y 970, and
		// 800 gives 955.
		shop.setPosition(548, 1000-36000/Gdx.graphics.getHeight());
		shop.setScale(1.1f);
		bottom.addActor(replay);
		bottom.addActor(shop);

		addActor(bottom);

		// Placed after bg_target has its position, so the target rows sit on top of that frame.
		table.setBounds(bg_target.getX(), bg_target.getY(), bg_target.getWidth(), bg_target.getHeight());
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent fe) {
				Actor ac = fe.getTarget();
				if (ac == close) {
					handleBackKey();
				} else if (ac == replay) {
					SingleScreen.getInstance().stopMusic();
					MyGame.computeLife();
					// Lives are recomputed first so the count check uses the current value; with
					// none left, a buy-life dialog opens instead of a replay.
					if (GameGlobal.pref.getLifes() <= 0) {
						Dialog dia = SingleScreen.getInstance()
								.getBuyLifeDialog();
						dia.setDipatchedBy("Auto");
						stage.showDialog(dia);
					} else {
						GameGlobal.doodle.logEvent("Level_Play_Replay", "Level", Var.levelId);
						// hide removes this dialog only after its delay, so the prepare dialog
						// opens while this one slides away.
						GameFailDialog.this.hide();
						stage.showDialog(SingleScreen.getInstance().getGamePrepareDialog());
					}
				} else if (ac == shop) {
						// Returns false, so the event is not marked handled even though the shop
						// opens; a new shop dialog is built on each tap.
						stage.showDialog(new WitchShopDialog());
					return false;
				} else {
					return false;
				}
				return true;
			}
		};
		addListener(btnListener);
	}

	private void setTarget(LevelInfo levelInfo) {
		// Clearing the old cells first keeps repeated shows from stacking target rows.
		table.clearChildren();
		// Minor 0 means there is no secondary target, so only one row is laid out; otherwise a
		// second row shows the Minor goal.
		if (levelInfo.Minor == 0) {
			table.add(main_desc);
			table.add(target1);
			switch (levelInfo.Major) {
			case 1: // 得分
				main_desc.setDrawable(target_score);
				target1.setText("Get " + levelInfo.Score + " Points");
				break;
			case 2:
				main_desc.setDrawable(target_clear);
				target1.setText("Clear %" + levelInfo.Clear + " of the Blocks");
				break;
			case 3:
				main_desc.setDrawable(target_collect);
				target1.setText("Collect " + levelInfo.Stardust + " Diamonds");
				break;
			case 4:
				main_desc.setDrawable(target_color);
				target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
				break;
			}

		} else {
			// For example, Major 1 with Score 5000 and Minor 2 with Step 20 gives "Get 5000
			// Points" and "In 20 Moves".
			table.add(main_desc);
			table.add(target1);
			table.row();
			table.add(sec_desc);
			table.add(target2);

			switch (levelInfo.Major) {
			case 1: // 得分
				main_desc.setDrawable(target_score);
				target1.setText("Get " + levelInfo.Score + " Points");
				break;
			case 2:
				main_desc.setDrawable(target_clear);
				target1.setText("Clear %" + levelInfo.Clear + " of the Blocks");
				break;
			case 3:
				main_desc.setDrawable(target_collect);
				target1.setText("Collect " + levelInfo.Stardust + " Diamonds");
				break;
			case 4:
				main_desc.setDrawable(target_color);
				target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
				break;
			}
			// An unknown Minor value only prints a message and leaves the icon and text from the
			// last show.
			switch (levelInfo.Minor) {
			case 1:
				sec_desc.setDrawable(target_time);
				target2.setText("In " + levelInfo.Time + " Seconds");
				break;
			case 2:
				sec_desc.setDrawable(target_step);
				target2.setText("In " + levelInfo.Step + " Moves");
				break;
			case 3:
				sec_desc.setDrawable(target_score);
				target2.setText("Get " + levelInfo.Score + " Points");
				break;
			default:
				System.out.println("error info.Minor in GamePrepareDialog show");
				break;
			}
		}
		// Applied after the switches so an unmet target always shows the fail icon, whatever its
		// type.
		if (!main)
			main_desc.setDrawable(target_fail);
		if (!sec)
			sec_desc.setDrawable(target_fail);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		// The "000" pattern zero-pads the level number: level 7 gives "Level 007".
		DecimalFormat f = new DecimalFormat("000");
		title.setText("Level " + f.format(Var.levelId));
		setTarget(Var.levels[Var.levelId]);
		int theBest = GameGlobal.pref.getScore(Var.levelId);
		best.setText("Best:" + theBest);
		// The cast assumes the dialog is shown on a GameStage.
		score.setText("Score:\n" + ((GameStage) stage).getAgent().getScore());
		if (top != null)
			top.remove();

		float theY = stage.getHeight() - 1200;
		// Without ad-free, bottom is lifted by 72000 divided by the screen height, so a 1200-high
		// screen gives 60 units.
		if (!GameGlobal.doodle.isAdFree()){
			bottom.setY(theY + 72000f / Gdx.graphics.getHeight());
		}
		else
			bottom.setY(theY);
		SingleScreen.getInstance().setMusic(10, false);
		// hide disables touch, so it is turned back on for each new show.
		setTouchable(Touchable.enabled);
		super.callbackBeforeShow(stage);
	}

	@Override
	public void handleBackKey() {
		// After the slide-out, a loader switches to the level-select stage, changing the
		// background and checking the special offer once loading finishes.
		hide(new Runnable() {
			@Override
			public void run() {
				SingleScreen.getInstance().loading(new Game2LevelSelectLoader() {

					@Override
					public void AfterLoad() {
						changeBackground();
						SingleScreen.getInstance().checkSpecialOffer(40);
						SingleScreen.getInstance().setStage(SingleScreen.getInstance().getLevelSelectStage());
					}
				});
			}
		});
	}

	@Override
	public void hide() {
		super.hide(null);
	}

	@Override
	public void hide(final Runnable last) {
		float theY = stage.getHeight() - 1200;
		// Touch is disabled first so taps during the slide can't fire the buttons again.
		setTouchable(Touchable.disabled);
		// For a stage height of 1280, theY is 80 and bottom drops by 1240 units over 0.5 s.
		float y = stage.getHeight() - theY / 2;

		bottom.addAction(Actions.sequence(Actions.moveBy(0, -y, 0.5f,
				Interpolation.pow2)));
		// The dialog is removed and last runs after 0.4 s, before the 0.5 s slide has finished.
		addAction(Actions.delay(0.4f, Actions.run(new Runnable() {
			@Override
			public void run() {
				stage.hideDialog(GameFailDialog.this);
				if (last != null) {
					last.run();
				}
			}
		})));
	}

	/**
	 * Call before showing; the flags are read only by setTarget during the next
	 * callbackBeforeShow.
	 */
	public void setStatus(boolean main, boolean sec) {
		this.main = main;
		this.sec = sec;
	}
}
