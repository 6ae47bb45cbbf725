/*
 * Loads and caches the game's atlases and sounds behind one lazily created instance. Atlases are
 * read on first request and kept by path, and sounds are read on first play and kept by id.
 * playSound also limits how many sounds start within one second. dispose frees everything and
 * drops the instance, so the next getInstance starts empty.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.LinkedList;

/**
 * The game's art and sounds. Atlases by number: 0 the map, 1 the dialogs, 2 the level, 4 the
 * badges.
 */
public class Resource {
	private static Resource instance;
	private static final String[] ATLAS = { "ui/map.pack", "ui/dialog.pack", "ui/level.pack", null, "ui/badge.pack" };
	private final ObjectMap<String, TextureAtlas> atlases = new ObjectMap<String, TextureAtlas>();
	private final ObjectMap<Integer, Sound> sounds = new ObjectMap<Integer, Sound>();
	/**
	 * Start times of recently played sounds, oldest first.
	 */
	private final LinkedList<Long> playing = new LinkedList<Long>();

	public static Resource getInstance() {
		if (instance == null)
			instance = new Resource();
		return instance;
	}

	public TextureAtlas getAtlas(String path) {
		TextureAtlas atlas = atlases.get(path);
		if (atlas == null) {
			atlas = new TextureAtlas(Gdx.files.internal(path));
			atlases.put(path, atlas);
		}
		return atlas;
	}

	public TextureRegion getTextureRegion(int atlas, String name) {
		// findRegion returns null when the atlas has no region of that name.
		return getAtlas(ATLAS[atlas]).findRegion(name);
	}

	public Image getImage(int atlas, String name) {
		return new Image(getTextureRegion(atlas, name));
	}

	public TextureRegionDrawable getTextureRegionDrawable(int atlas, String name) {
		return new TextureRegionDrawable(getTextureRegion(atlas, name));
	}

	public NinePatch getPatch(int atlas, String name) {
		return getAtlas(ATLAS[atlas]).createPatch(name);
	}

	/**
	 * Silent when sound is off in the settings. A sound counts as playing for a second, and no
	 * more than World.MAX_PLAYABLE_SOUNDS play at once.
	 */
	public void playSound(int id) {
		if (!Gdx.app.getPreferences("settings").getBoolean("sound_on", true))
			return;
		long now = System.currentTimeMillis();
		// Times are added in order, so dropping from the front until an entry is under a second
		// old leaves just the last second's starts. For example, with the limit at 8 and eight
		// starts in the last second, a ninth call plays nothing and is not recorded.
		while (!playing.isEmpty() && playing.getFirst() < now - 1000)
			playing.removeFirst();
		if (playing.size() >= World.MAX_PLAYABLE_SOUNDS)
			return;
		playing.add(now);
		Sound sound = sounds.get(id);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + id + ".wav"));
			sounds.put(id, sound);
		}
		sound.play();
	}

	public void dispose() {
		for (TextureAtlas atlas : atlases.values())
			atlas.dispose();
		for (Sound sound : sounds.values())
			sound.dispose();
		instance = null;
	}
}
