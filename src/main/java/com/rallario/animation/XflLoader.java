/*
 * Lets a libGDX AssetManager load an Xfl by parsing an XFL XML document through Parser, with no
 * asset dependencies. If the document lacks a timelines or DOMTimeline element, Parser returns
 * null and load hands that null back. IO failures are logged, printed and rethrown as
 * GdxRuntimeException.
 */
package com.rallario.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Logger;
import com.rallario.animation.xfl.Xfl;

import java.io.IOException;

/** {@link SynchronousAssetLoader} for XFL files. */
public class XflLoader extends SynchronousAssetLoader<Xfl, XflLoader.XflParameter> {
	/**
	 * Static, so setLoggingLevel affects every XflLoader.
	 */
	private static Logger s_logger = new Logger("XflLoader");
	/**
	 * Kept across loads; if parsing throws, load throws instead of returning it.
	 */
	Xfl xfl = null;
	
	public static void setLoggingLevel(int level){
		s_logger.setLevel(level);
	}

	public XflLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Xfl load(AssetManager assetManager, String fileName, FileHandle file, XflLoader.XflParameter parameter) {
		s_logger.info("loading file " + fileName);
		// A fresh Parser per load means no XmlReader is shared between loads.
		Parser p = new Parser();
		try {
			// This reads the internal file by name, not the FileHandle the manager resolved.
			xfl = p.parse(Gdx.files.internal(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			s_logger.error("error loading file " + fileName + " " + e.getMessage());
			throw new GdxRuntimeException("error loading file " + fileName, e);
		}
		return xfl;
	}

	
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, XflLoader.XflParameter parameter) {
		// Null signals no dependencies to AssetManager.
		return null;
	}

	/**
	 * Has no fields; it exists only to satisfy the loader's generic signature.
	 */
	static public class XflParameter extends AssetLoaderParameters<Xfl> {

	}
}
