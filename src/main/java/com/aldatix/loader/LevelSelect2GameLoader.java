package com.aldatix.loader;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * From the map into the level Var.levelId, on the file the LevelFileChooser chooses.
 */
public class LevelSelect2GameLoader implements Loader {
	@Override
	public void AfterLoad() {
		SingleScreen screen = SingleScreen.getInstance();
		screen.setBackground(Resource.getInstance().getTextureRegion(2, "bg_level"));
		screen.setStage(new GameStage(screen, GameGlobal.chooser.choose(Var.levelId)));
	}
}
