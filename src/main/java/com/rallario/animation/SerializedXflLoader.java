/*
 * Lets a libGDX AssetManager load an Xfl from a file holding a Java-serialized Xfl object, with no
 * asset dependencies. Each load logs through a static Logger, whose level setLoggingLevel changes
 * for all instances. Read and class-resolution failures are logged, printed and rethrown as
 * GdxRuntimeException, so the manager sees the failure instead of receiving a value.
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
import java.io.InputStream;
import java.io.ObjectInputStream;

/** {@link SynchronousAssetLoader} for de-serializing XFL files. */
public class SerializedXflLoader extends SynchronousAssetLoader<Xfl, SerializedXflLoader.SerializedXflParameter> {
	/**
	 * Static, so one level applies to every loader instance.
	 */
	private static Logger s_logger = new Logger("SerializedXflLoader");
	/**
	 * The last Xfl read; a failed load throws instead of returning it.
	 */
	Xfl xfl = null;
	
	public static void setLoggingLevel(int level){
		s_logger.setLevel(level);
	}

	public SerializedXflLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Xfl load(AssetManager assetManager, String fileName, FileHandle file, SerializedXflLoader.SerializedXflParameter parameter) {
		s_logger.info("loading file " + fileName);
		// This opens the internal file by name rather than using the resolved FileHandle argument;
		// try-with-resources closes both streams on success and failure.
		try(InputStream instream = Gdx.files.internal(fileName).read();
			ObjectInputStream objStream = new ObjectInputStream(instream)){
			xfl = (Xfl)objStream.readObject();
		} catch (ClassNotFoundException e){
			// This is reached when the stream names a class that cannot be found at runtime.
			e.printStackTrace();
			s_logger.error("error loading file " + fileName + " " + e.getMessage());
			throw new GdxRuntimeException("error loading file " + fileName, e);
		} catch (IOException e) {
			e.printStackTrace();
			s_logger.error("error loading file " + fileName + " " + e.getMessage());
			throw new GdxRuntimeException("error loading file " + fileName, e);
		}
		return xfl;
	}

	
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SerializedXflLoader.SerializedXflParameter parameter) {
		// Returning null tells AssetManager there is nothing else to load first.
		return null;
	}

	/**
	 * Carries no options; it only fills the loader's generic parameter type.
	 */
	static public class SerializedXflParameter extends AssetLoaderParameters<Xfl> {

	}
}
