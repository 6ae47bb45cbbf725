/*
 * Fills in the chosen level's details each time it is shown and offers one free prop draw per
 * showing. Play hides the dialog and fires a PlayEvent at the stage root. A draw adds one prop and
 * fires a LotteryPropEvent from the dialog.
 */
package com.aldatix.tapfrenzy.dialog;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.LotteryPropEvent;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.text.DecimalFormat;

/**
 * Before a level: its number and targets, the props held (0: five more moves, 1: thirty more
 * seconds), a lottery once each time it opens, and Play.
 */
public class GamePrepareDialog extends PopDialog {
	Label title = label("", 220, 700), target1 = label("", 60, 580), target2 = label("", 60, 520);
	Label moves = label("", 60, 320), seconds = label("", 300, 320);
	PetButton lottery = button("btn_draw", 185, 170);
	PetButton play = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_play"));

	public GamePrepareDialog() {
		play.setPosition(165, 40);
		addActor(play);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		LevelInfo l = Var.levels[Var.levelId];
		// Level 7 shows as "Level 007".
		title.setText("Level " + new DecimalFormat("000").format(Var.levelId));
		// Worded as GameFailDialog words the targets.
		target1.setText(new String[] { "", "Get " + l.Score + " Points", "Clear %" + l.Clear + " of the Blocks",
				"Collect " + l.Stardust + " Diamonds", "Clear Specified Blocks" }[l.Major]);
		// Both lists are indexed by the target kind, and index 0 is empty text. For example, Minor
		// 2 with Step 20 reads "In 20 Moves".
		target2.setText(new String[] { "", "In " + l.Time + " Seconds", "In " + l.Step + " Moves",
				"Get " + l.Score + " Points" }[l.Minor]);
		lottery.setVisible(true);
		updateSlot();
	}

	public void updateSlot() {
		moves.setText("+5 moves x " + GameGlobal.pref.getProp(0));
		seconds.setText("+30 seconds x " + GameGlobal.pref.getProp(1));
	}

	@Override
	protected void clicked(Actor target) {
		if (target == play) {
			// The dialog is hidden before the event, so it is off the stack by the time Play's
			// handler runs.
			hide();
			stage.getRoot().fire(new PlayEvent());
		} else if (target == lottery) {
			lottery.setVisible(false);
			// Gives 0 or 1 with equal odds, which picks extra moves or extra seconds.
			int prop = GameGlobal.rand.nextInt(2);
			GameGlobal.pref.setProp(prop, GameGlobal.pref.getProp(prop) + 1);
			// Fired on the dialog, so it bubbles up to listeners on its parents.
			fire(new LotteryPropEvent());
		}
	}
}
