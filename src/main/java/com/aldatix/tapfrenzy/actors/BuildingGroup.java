package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * The map's buildings, one a level from 1 up; drags scroll them. A level is open when it is 1 or
 * the level before has a best score.
 */
public class BuildingGroup extends Group {
	private final PetButton[] buildings = new PetButton[Var.levels.length];
	private float lastY;

	public BuildingGroup(float width, float height) {
		setSize(width, height);
		for (int i = 1; i < buildings.length; i++) {
			buildings[i] = new PetButton(Resource.getInstance().getTextureRegion(0, "btn_building"));
			buildings[i].setPosition(i % 2 == 1 ? 120 : 420, 200 + (i - 1) * 300);
			addActor(buildings[i]);
			Label number = new Label(i + "", GameGlobal.titleStyle);
			number.setPosition(buildings[i].getX() + 20, buildings[i].getY() + 20);
			number.setTouchable(Touchable.disabled);
			addActor(number);
		}
	}

	private boolean isOpen(int level) {
		return level == 1 || GameGlobal.pref.getScore(level - 1) > 0;
	}

	/**
	 * True for an open building, whose level becomes Var.levelId.
	 */
	public boolean onHit(Actor actor) {
		for (int i = 1; i < buildings.length; i++) {
			if (actor == buildings[i] && isOpen(i)) {
				Var.levelId = i;
				return true;
			}
		}
		return false;
	}

	/**
	 * Greys the locked buildings and scrolls to the newest open one.
	 */
	public void onShow() {
		int newest = 1;
		for (int i = 1; i < buildings.length; i++) {
			buildings[i].setColor(isOpen(i) ? Color.WHITE : Color.GRAY);
			if (isOpen(i))
				newest = i;
		}
		scrollTo(getHeight() / 2 - buildings[newest].getY());
	}

	private void scrollTo(float y) {
		float top = buildings[buildings.length - 1].getTop() + 200;
		setY(MathUtils.clamp(y, Math.min(0, getHeight() - top), 0));
	}

	public void onTouchDown(float x, float y) {
		lastY = y;
	}

	public void onTouchDrag(float x, float y) {
		scrollTo(getY() + y - lastY);
		lastY = y;
	}

	public void onTouchUp() {
	}
}
