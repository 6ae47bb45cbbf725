/*
 * Robolectric tests of the play stage, mostly on a 4-by-3 test map. They cover entering a level
 * from the map and backing out, taps that clear groups, score and win, target checks driven by the
 * level's Major and Minor, a timed level running out, and the fail dialog's buttons. play sets the
 * static level id and builds a GameStage for it. top reads the current stage's dialog stack, and
 * get reads private fields.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.*;

import com.aldatix.GameRun;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.*;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStageTest {
	ActivityController<TapFrenzy> game;

	@Before
	public void start() {
		game = GameRun.start();
	}

	@After
	public void stop() {
		game.destroy();
	}

	// level/0/test.tmx, bottom row up: 1,1,6,5 / 1,3,6,7 / 1,2,6,2
	GameStage play(int id) {
		// The static id is set before construction so the stage is built for that level.
		Var.levelId = id;
		GameStage s = new GameStage(SingleScreen.getInstance(), "level/0/test.tmx");
		SingleScreen.getInstance().setStage(s);
		return s;
	}

	/**
	 * Reads a field declared on the object's own class and passes any reflection error on to the
	 * test.
	 */
	static <T> T get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	/**
	 * Returns the last open dialog of the current stage; it throws when none is open.
	 */
	Object top() {
		return GameRun.stage().dialogStack[GameRun.stage().top - 1];
	}

	@Test
	public void mapPlayOpensTheLevelBackLeaves() {
		SingleScreen.getInstance().setStage(SingleScreen.getInstance().getLevelSelectStage());
		Var.levelId = 1;
		GameRun.stage().getRoot().fire(new PlayEvent());
		// Level 1 loads its own map, 8 columns wide, not the 4-wide test map.
		assertEquals(8, ((GameStage) GameRun.stage()).agent.w);
		game.get().onBackPressed();
		assertTrue(GameRun.stage() instanceof LevelSelectStage);
	}

	@Test
	public void groupClearsFallsAndAWinOpensNext() throws Exception {
		// Level 1 borrows level 0's info, so the test map's targets decide the win.
		Var.levels[1] = Var.levels[0];
		GameStage s = play(1);
		// img is indexed column first, then row. Column 3, row 1 holds a lone 7 surrounded by 5, 2
		// and 6, so nothing clears and the score stays 0.
		GameRun.tap(s.img[3][1]);
		assertEquals(0, s.agent.score);
		// Column 0 is three 1s and column 1 starts with a 1, so four tiles clear for 80 points.
		// Column 0 then empties and the columns shift left, leaving old column 1's 3 and 2.
		GameRun.tap(s.img[0][0]);
		assertEquals(80, s.agent.score);
		assertArrayEquals(new int[] {3, 2, 0}, s.agent.grid[0]); // fell, closed left
		// The new column 1 is old column 2, three 6s. Clearing them adds 45, and 80 + 45 = 125
		// wins and is stored as the level's score.
		GameRun.tap(s.img[1][0]);
		assertEquals(125, GameGlobal.pref.getScore(1));
		Group map = get(GameRun.stage(), "mBuildings");
		// After the win the map is current, and building child 2 now responds.
		map.getChildren().get(2).fire(new ButtonEvent());
		assertEquals(2, Var.levelId); // open
	}

	@Test
	public void targetsJudgedByMajorAndMinor() {
		GameStage s = play(0);
		GameStage.Agent a = s.agent;
		LevelInfo i = s.info;
		// Worked rows: the 300-point target is met by 300 and missed by 299; Stardust 3 is met by
		// 3 diamonds but not by 2.
		i.Score = 300; i.Clear = 75; i.Stardust = 3;
		// Major, Minor, score, cleared, diamonds, specified cleared (of 1); main, second met
		int[][] t = { {1, 0, 300, 0, 0, 0, 1, 1}, {1, 3, 299, 0, 0, 0, 0, 0}, {2, 1, 0, 9, 0, 0, 1, 1},
				{2, 2, 0, 8, 0, 0, 0, 0}, {3, 3, 300, 0, 3, 0, 1, 1}, {3, 0, 0, 0, 2, 0, 0, 1},
				{4, 3, 0, 0, 0, 1, 1, 0}, {4, 2, 0, 0, 0, 0, 0, 0} };
		// In both rows with Minor 0, the second target counts as met whatever the counts are.
		for (int[] r : t) {
			i.Major = r[0];
			i.Minor = r[1];
			a.score = r[2];
			a.cleared = r[3];
			a.got[6] = r[4];
			a.got[7] = r[5];
			assertEquals(r[6] == 1, a.main());
			assertEquals(r[7] == 1, a.sec());
		}
	}

	@Test
	public void secondsRunOutWithAProp() {
		// Levels are static, so level 0 gets a time Minor before the stage reads it.
		Var.levels[0].Minor = 1;
		Var.levels[0].Time = 1;
		GameGlobal.pref.setProp(1, 1);
		GameStage s = play(0);
		// Building the stage spends the prop.
		assertEquals(0, GameGlobal.pref.getProp(1));
		GameRun.run(30000);
		assertEquals(0, s.top);
		// The two runs bracket the moment time runs out: no dialog after 30 s, the fail dialog 1.5
		// s later.
		GameRun.run(1500);
		assertSame(s.failDialog, top());
	}

	@Test
	public void lossShowsTheFailDialogAndButtons() throws Exception {
		// A Minor 2 level with a single move and a stored best of 100.
		Var.levels[0].Minor = 2;
		Var.levels[0].Step = 1;
		GameGlobal.pref.setScore(0, 100);
		GameStage s = play(0);
		// The four-tile clear scores 80 and uses the only move, so the level fails.
		GameRun.tap(s.img[0][0]);
		GameFailDialog d = s.failDialog;
		assertSame(d, top());
		String text = "";
		for (String f : new String[] { "target1", "target2", "score", "best" })
			text += ((Label) get(d, f)).getText() + "|";
		// 80 is below the stored best, so Best still reads 100.
		assertEquals("Get 125 Points|In 1 Moves|Score:\n80|Best:100|", text);
		for (String f : new String[] { "main_desc", "sec_desc" })
			assertSame(Resource.getInstance().getTextureRegion(1, "btn_target_fail"), ((TextureRegionDrawable) ((Image) get(d, f)).getDrawable()).getRegion());
		assertEquals(8, GameGlobal.pref.getLifes());

		GameRun.tap(get(d, "shop"));
		assertTrue(top() instanceof WitchShopDialog);
		game.get().onBackPressed();
		// With no lives, replay offers to buy one; with 5 lives it goes to the prepare dialog.
		GameGlobal.pref.setLifes(0);
		GameRun.tap(get(d, "replay"));
		assertTrue(top() instanceof BuyLifeDialog);
		game.get().onBackPressed();
		GameGlobal.pref.setLifes(5);
		GameRun.tap(get(d, "replay"));
		assertTrue(top() instanceof GamePrepareDialog);
		s.getRoot().fire(new PlayEvent());
		// The play event installs a fresh GameStage, so s has to be fetched again.
		s = (GameStage) GameRun.stage();
		GameRun.tap(s.img[0][0]);
		GameRun.tap(get(s.failDialog, "close"));
		GameRun.run(500);
		assertTrue(GameRun.stage() instanceof LevelSelectStage);
		// The second loss took one of the 5 lives, leaving 4.
		assertEquals(4, GameGlobal.pref.getLifes());
	}
}
