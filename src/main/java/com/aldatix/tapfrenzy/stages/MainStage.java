/*
 * The first stage shown. Play switches the screen straight to the shared level-select stage, and
 * More and Rate call the platform helpers in GameGlobal.doodle. Back exits the application. Any
 * other event is reported as unhandled.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;

/**
 * The first stage: Play goes to the level map, More Games and Rate reach the store; Back leaves
 * the game.
 */
public class MainStage extends MyStage implements EventListener {
	private final SingleScreen screen;
	/**
	 * The main-stage buttons come from resource atlas 0, while the dialogs use atlas 1.
	 */
	private final PetButton play = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_play"));
	private final PetButton more = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_more"));
	private final PetButton rate = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_rate"));

	public MainStage(SingleScreen screen) {
		super(720, 1200, true, screen.getSprite());
		this.screen = screen;
		play.setPosition(260, 640);
		more.setPosition(260, 500);
		rate.setPosition(260, 360);
		addActor(play);
		addActor(more);
		addActor(rate);
		addListener(this);
	}

	@Override
	public boolean handle(Event event) {
		if (backKeyPressed(event)) {
			Gdx.app.exit();
		} else if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			// Play calls setStage directly, with no loader, unlike leaving a level.
			if (target == play)
				screen.setStage(screen.getLevelSelectStage());
			else if (target == more)
				GameGlobal.doodle.moreGames();
			else if (target == rate)
				GameGlobal.doodle.rate();
			else
				return false;
		} else {
			return false;
		}
		return true;
	}
}
