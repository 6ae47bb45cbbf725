/*
 * Tests Xfl animations: loading XML through an AssetManager with XflLoader, reading them back
 * after Java serialization through SerializedXflLoader, and tweening frames in FAnimation. Only
 * file access is set up, as HeadlessFiles, once for the class. load queues an asset, blocks on
 * finishLoading and returns it.
 */
package com.rallario.animation;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Logger;
import com.rallario.animation.xfl.DOMFrame;
import com.rallario.animation.xfl.Matrix;
import com.rallario.animation.xfl.Xfl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class XflTest {
	@BeforeClass
	public static void files() {
		Gdx.files = new HeadlessFiles();
	}

	static Xfl load(AssetManager manager, String file) {
		manager.load(file, Xfl.class);
		manager.finishLoading();
		return manager.get(file, Xfl.class);
	}

	static Xfl loadXfl(String file) {
		AssetManager manager = new AssetManager(new InternalFileHandleResolver());
		manager.setLoader(Xfl.class, new XflLoader(new InternalFileHandleResolver()));
		return load(manager, file);
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void xflLoaderReadsLayersFramesAndInstances() {
		// Keyframes of the first layer.
		DOMFrame[] frames = loadXfl("xfl/tween.xml").timelines.layers[0];
		assertEquals(2, frames.length);
		assertEquals("motion", frames[0].tweenType);
		assertEquals(10, frames[0].duration);
		assertEquals(1, frames[1].duration);
		Matrix m = frames[0].elements[0].matrix;
		assertEquals("star", frames[0].elements[0].libraryItemName);
		assertArrayEquals(new double[] {2, 0, 0, 1, 10, 20}, new double[] {m.a, m.b, m.c, m.d, m.tx, m.ty}, 0);
		// The first keyframe's color multiplies alpha by 0; the second carries no color at all.
		assertEquals(0, frames[0].elements[0].color.alphaMultiplier, 0);
		assertNull(frames[1].elements[0].color);
		// not through an AssetManager: it takes a null asset for "not loaded yet" and asks again forever
		assertNull(new XflLoader(null).load(null, "xfl/empty.xml", null, null));
	}

	@Test
	public void serializedXflLoaderReadsBackAWrittenXfl() throws Exception {
		// Writes a loaded Xfl with ObjectOutputStream, so Xfl must be serializable. The path is
		// absolute, hence the absolute resolver.
		File tmp = File.createTempFile("anim", ".ser");
		tmp.deleteOnExit();
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
		out.writeObject(loadXfl("xfl/tween.xml"));
		out.close();
		AssetManager manager = new AssetManager(new AbsoluteFileHandleResolver());
		manager.setLoader(Xfl.class, new SerializedXflLoader(new AbsoluteFileHandleResolver()));
		DOMFrame f = load(manager, tmp.getAbsolutePath()).timelines.layers[0][0];
		assertEquals("motion", f.tweenType);
		assertEquals(10, f.elements[0].matrix.tx, 0);
		// a corrupt file after a good one fails, not answers the good one's Xfl
		SerializedXflLoader.setLoggingLevel(Logger.NONE); // no Gdx.app to log to here
		// The file is created empty, so reading an object from it fails.
		File bad = File.createTempFile("bad", ".ser");
		bad.deleteOnExit();
		assertThrows(GdxRuntimeException.class, () -> load(manager, bad.getAbsolutePath()));
	}

	/** a, tx, ty and alpha of the first element at frame n, with the first keyframe's acceleration. */
	static float[] at(Xfl xfl, int acceleration, int n) throws Exception {
		// Overwrites the acceleration on the passed Xfl, so each call sees only its own value.
		xfl.timelines.layers[0][0].acceleration = acceleration;
		Frame frame = new FAnimation(xfl, new HashMap<String, TextureRegion>()).getFrame(n);
		if (frame == null)
			return null;
		Object e = ((Object[]) field(frame, "elements"))[0];
		Matrix m = (Matrix) field(e, "matrix");
		Color c = new Color();
		// The element's color is a packed float, unpacked here to read alpha.
		Color.abgr8888ToColor(c, (Float) field(e, "color"));
		return new float[] {(float) m.a, m.tx, m.ty, c.a};
	}

	@Test
	public void tweenHalfwayEasedByClampedAcceleration() throws Exception {
		Xfl xfl = loadXfl("xfl/tween.xml");
		// Frame 5 of a 10-frame tween from a 2, tx 10, ty 20, alpha 0 to a 1, tx 30, ty 40, alpha
		// 1 lands halfway: 1.5, 20, 30, 0.5.
		assertArrayEquals(new float[] {1.5f, 20, 30, 0.5f}, at(xfl, 0, 5), 0.01f);
		// 100 maps one past pow5Out, -1000 far below pow5In: both clamp; the alpha stays linear
		assertArrayEquals(new float[] {1.03125f, 29.375f, 39.375f, 0.5f}, at(xfl, 100, 5), 0.01f);
		// pow5Out(0.5) = 1 - 0.5^5 = 0.96875 gives tx 10 + 20 × 0.96875 = 29.375 above;
		// pow5In(0.5) = 0.03125 gives 10.625 here.
		assertArrayEquals(new float[] {1.96875f, 10.625f, 20.625f, 0.5f}, at(xfl, -1000, 5), 0.01f);
		assertArrayEquals(new float[] {1, 30, 40, 1}, at(xfl, 0, 10), 0.01f);
		// The second keyframe lasts one frame, so frame 10 is the last and frame 11 has none.
		assertNull(at(xfl, 0, 11));
	}
}
