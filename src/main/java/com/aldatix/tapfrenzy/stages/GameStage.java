/*
 * A level stage built from a Tiled level file. Its inner Agent holds the grid, the counts and the
 * time or moves left. A tap on the board goes to Agent.tap, and the board is redrawn when a group
 * is cleared. act() counts down the time limit and ends the level when the limit runs out or no
 * group is left. end() then either saves the best score and returns to the level map, or takes a
 * life and shows the fail dialog.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.XmlReader;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.loader.LevelSelect2GameLoader;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.dialog.GameFailDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.LotteryPropEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * A level: the board of the level file, the score, the seconds or moves left and a way back.
 */
public class GameStage extends MyStage implements EventListener {
	/**
	 * The side of one tile in stage units.
	 */
	static final int S = 80;
	SingleScreen screen;
	/**
	 * The level is read from Var.levelId when the stage is built, so the id must be set before
	 * construction.
	 */
	LevelInfo info = Var.levels[Var.levelId];
	Agent agent;
	Group board = new Group();
	Image[][] img;
	Label scoreText = new Label("", GameGlobal.targetStyle), leftText = new Label("", GameGlobal.targetStyle);
	PetButton back = new PetButton(Resource.getInstance().getTextureRegion(1, "bg_quite"));
	GameFailDialog failDialog = new GameFailDialog();

	public GameStage(SingleScreen screen, String levelFile) {
		super(720, 1200, true, screen.getSprite());
		this.screen = screen;
		agent = new Agent(levelFile);
		img = new Image[agent.w][agent.h];
		Preference pref = GameGlobal.pref;
		// A held prop is used at the start: prop 1 gives thirty more seconds, prop 0 five more moves.
		if (info.Minor == 1 && pref.getProp(1) > 0) {
			pref.setProp(1, pref.getProp(1) - 1);
			agent.left += 30;
		} else if (info.Minor == 2 && pref.getProp(0) > 0) {
			pref.setProp(0, pref.getProp(0) - 1);
			agent.left += 5;
		}
		GameGlobal.doodle.showFullScreenAds(false);
		// Centres the board horizontally. A board 8 tiles wide is 640 units, so it starts at x =
		// 40.
		board.setBounds((720 - agent.w * S) / 2, 150, agent.w * S, agent.h * S);
		board.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Board-local coordinates divide straight into grid cells with y counting up from
				// the bottom, which matches the flipped rows of the Agent grid. Taps after the
				// level has ended are ignored.
				if (!agent.over && agent.tap((int) (x / S), (int) (y / S)))
					showBoard();
			}
		});
		scoreText.setPosition(40, 1060);
		leftText.setPosition(320, 1060);
		back.setPosition(620, 1040);
		addActor(board);
		addActor(scoreText);
		addActor(leftText);
		addActor(back);
		addListener(this);
		showBoard();
	}

	public Agent getAgent() {
		return agent;
	}

	void showBoard() {
		// The board is rebuilt from the grid each time. Cells that are empty keep a null image.
		board.clearChildren();
		for (int x = 0; x < agent.w; x++)
			for (int y = 0; y < agent.h; y++) {
				img[x][y] = null;
				if (agent.grid[x][y] > 0) {
					img[x][y] = Resource.getInstance().getImage(2, "block" + agent.grid[x][y]);
					img[x][y].setBounds(x * S, y * S, S, S);
					board.addActor(img[x][y]);
				}
			}
		scoreText.setText("Score: " + agent.score);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (agent.over)
			return;
		// Minor 1 limits seconds and Minor 2 limits moves. Other values have no limit, and their
		// label is left blank.
		boolean limit = info.Minor == 1 || info.Minor == 2;
		if (info.Minor == 1)
			agent.left -= delta;
		// Values are rounded up, so 0.4 seconds left shows as 1.
		leftText.setText(limit ? (info.Minor == 1 ? "Seconds: " : "Moves: ") + (int) Math.ceil(agent.left) : "");
		// This reads as (limit reached) or (no group left). A level with no limit therefore ends
		// only when no group can be tapped.
		if (limit && agent.left <= 0 || !agent.hasGroup())
			end();
	}

	void end() {
		// Setting over first stops act() and board taps from running again after the level has
		// ended.
		agent.over = true;
		boolean main = agent.main(), sec = agent.sec();
		Preference pref = GameGlobal.pref;
		// When both targets are met, the level is a win: the stored score only goes up, and no
		// life is taken.
		if (main && sec) {
			pref.setScore(Var.levelId, Math.max(pref.getScore(Var.levelId), agent.score));
			leave();
			return;
		}
		int l = pref.getLifes();
		// When lives were full, the current time is stored as the last-life time before one is
		// taken. For example, with a maximum of 5 and 5 held, the time is stored and 4 lives
		// remain.
		if (l >= pref.getMaxLifes())
			pref.setLastLife(System.currentTimeMillis());
		pref.setLifes(l - 1);
		GameGlobal.doodle.showFullScreenAds(true);
		failDialog.setStatus(main, sec);
		showDialog(failDialog);
	}

	void leave() {
		screen.loading(new Game2LevelSelectLoader() {
			@Override
			public void AfterLoad() {
				changeBackground();
				screen.setStage(screen.getLevelSelectStage());
			}
		});
	}

	@Override
	public boolean handle(Event event) {
		// With no dialog open, Back or the back button leaves the level. Otherwise the top dialog
		// gets the Back key if it handles it. Either way the event counts as handled.
		if (backKeyPressed(event) || event instanceof ButtonEvent && event.getTarget() == back) {
			if (top == 0)
				leave();
			else if (dialogStack[top - 1] instanceof BackKeyProcessor)
				((BackKeyProcessor) dialogStack[top - 1]).handleBackKey();
		} else if (event instanceof PlayEvent) {
			screen.loading(new LevelSelect2GameLoader());
		} else if (event instanceof LotteryPropEvent) {
			screen.getGamePrepareDialog().updateSlot();
		} else
			return false;
		return true;
	}

	/**
	 * The board and the counts the targets are judged on. Tiles: 0 empty, 1-5 colours, 6 a
	 * diamond, 7 a specified block; each kind groups only with its own kind.
	 */
	public class Agent {
		/**
		 * start is the number of non-empty tiles in the file. cleared and got[kind] count the
		 * tiles removed, and had[kind] counts the tiles in the file.
		 */
		int w, h, score, cleared, start;
		int[][] grid;
		int[] had = new int[8], got = new int[8];
		/**
		 * left is the seconds or moves left, as a float so that the per-frame time deltas can be
		 * taken from it.
		 */
		float left = info.Minor == 1 ? info.Time : info.Step;
		boolean over;

		Agent(String file) {
			XmlReader.Element layer = new XmlReader().parse(Gdx.files.internal(file)).getChildByName("layer");
			w = layer.getIntAttribute("width");
			h = layer.getIntAttribute("height");
			// Splits the comma-separated tile data, with or without spaces around the commas.
			String[] v = layer.getChildByName("data").getText().trim().split("\\s*,\\s*");
			grid = new int[w][h];
			// Tiled's first row is the top one.
			for (int i = 0; i < v.length; i++)
				had[grid[i % w][h - 1 - i / w] = Integer.parseInt(v[i])]++;
			start = v.length - had[0];
		}

		public int getScore() {
			return score;
		}

		int at(int x, int y) {
			// Cells outside the grid answer -1, which never equals a tile kind.
			return x < 0 || y < 0 || x >= w || y >= h ? -1 : grid[x][y];
		}

		/**
		 * A recursive flood fill. Each cell is zeroed before its neighbours are visited, so no
		 * cell is counted twice and the fill cannot loop.
		 */
		int fill(int x, int y, int k) {
			if (at(x, y) != k)
				return 0;
			grid[x][y] = 0;
			return 1 + fill(x + 1, y, k) + fill(x - 1, y, k) + fill(x, y + 1, k) + fill(x, y - 1, k);
		}

		boolean tap(int x, int y) {
			int k = at(x, y);
			// A tap needs a non-empty tile with at least one same-kind neighbour. A lone tile
			// returns false, and no move is spent.
			if (k <= 0 || at(x + 1, y) != k && at(x - 1, y) != k && at(x, y + 1) != k && at(x, y - 1) != k)
				return false;
			int n = fill(x, y, k);
			got[k] += n;
			cleared += n;
			// The score grows with the square of the group: clearing 4 tiles gives 5 * 4 * 4 = 80.
			score += 5 * n * n;
			if (info.Minor == 2)
				left--;
			// Blocks fall, then empty columns close to the left.
			int c = 0;
			// Each column keeps its non-empty tiles in bottom-to-top order, starting from index 0.
			// A column with no tiles is dropped, and c counts the columns kept. Because c never
			// passes the column being read, the columns written back are ones the loop has already
			// read.
			for (int[] col : grid) {
				int[] fallen = new int[h];
				int m = 0;
				for (int b : col)
					if (b > 0)
						fallen[m++] = b;
				if (m > 0)
					grid[c++] = fallen;
			}
			// Fills the columns on the right, freed when empty columns closed up, with empty
			// columns.
			while (c < w)
				grid[c++] = new int[h];
			return true;
		}

		boolean hasGroup() {
			// Checking only the right and upper neighbours is enough, because every adjacent pair
			// is seen from its left or its lower cell.
			for (int x = 0; x < w; x++)
				for (int y = 0; y < h; y++)
					if (grid[x][y] > 0 && (at(x + 1, y) == grid[x][y] || at(x, y + 1) == grid[x][y]))
						return true;
			return false;
		}

		boolean main() {
			switch (info.Major) {
			case 1:
				return score >= info.Score;
			case 2:
				// With start = 60 and Clear = 50, at least 30 tiles must be cleared.
				return cleared * 100 >= info.Clear * start;
			case 3:
				return got[6] >= info.Stardust;
			default:
				// Any other Major value needs every tile of kind 7 in the file to be cleared.
				return got[7] == had[7];
			}
		}

		// Minor 1 and 2: the level stops at its limit, so a main target met at the end was met before it.
		boolean sec() {
			return info.Minor == 3 ? score >= info.Score : info.Minor == 0 || main();
		}
	}
}
