// Stand-in for libGDX's Android backend: an Activity that runs the game on the main looper with headless pieces and a GL that draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AndroidApplication extends Activity implements Application {
	private ApplicationListener listener;
	private ApplicationLogger logger;
	private int logLevel = LOG_INFO;
	private View view;
	private FrameGraphics graphics;
	private boolean paused;
	private final List<Runnable> runnables = new ArrayList<>();
	private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Frames run on the main looper, posted every 16 ms, so Robolectric's looper drives them;
	 * libGDX renders on a GLSurfaceView render thread.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			graphics.tick();
			Runnable[] queued;
			synchronized (runnables) {
				queued = runnables.toArray(new Runnable[0]);
				runnables.clear();
			}
			for (Runnable r : queued)
				r.run();
			listener.render();
			handler.postDelayed(this, 16);
		}
	};

	private class FrameGraphics extends MockGraphics {
		private long last = SystemClock.uptimeMillis();
		private float delta;

		void tick() {
			long now = SystemClock.uptimeMillis();
			delta = (now - last) / 1000f;
			last = now;
			incrementFrameId();
		}

		public float getDeltaTime() { return delta; }
		public int getWidth() { return view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels; }
		public int getHeight() { return view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels; }
		public int getBackBufferWidth() { return getWidth(); }
		public int getBackBufferHeight() { return getHeight(); }
	}

	private static class KeptInput extends MockInput {
		private InputProcessor processor;

		public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		public InputProcessor getInputProcessor() { return processor; }
	}

	/**
	 * Unlike a real GL context, this proxy draws nothing: ints are 0 except glGen and glCreate
	 * ids, which count up from 1; booleans are false; strings are empty; compile and link status
	 * always report success.
	 */
	private static GL20 newGL() {
		final int[] ids = {0};
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, m, a) -> {
			String n = m.getName();
			Class<?> r = m.getReturnType();
			if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
				((IntBuffer) a[2]).put(0, (int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS ? 1 : 0);
			if (r == int.class)
				return n.startsWith("glGen") || n.startsWith("glCreate") ? ++ids[0] : 0;
			if (r == boolean.class)
				return false;
			return r == String.class ? "" : null;
		});
	}

	/**
	 * The config argument is ignored here, unlike libGDX, which applies its settings.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		GdxNativesLoader.load();
		this.listener = listener;
		Gdx.app = this;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.graphics = graphics = new FrameGraphics();
		Gdx.gl = Gdx.gl20 = newGL();
		Gdx.gl30 = null;
		Gdx.input = new KeptInput();
		view = new View(this) {
			public boolean onTouchEvent(MotionEvent e) {
				InputProcessor p = Gdx.input.getInputProcessor();
				int action = e.getActionMasked(), i = e.getActionIndex();
				if (p == null)
					return true;
				if (action == MotionEvent.ACTION_MOVE) {
					for (int j = 0; j < e.getPointerCount(); j++)
						p.touchDragged((int) e.getX(j), (int) e.getY(j), e.getPointerId(j));
				} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
					p.touchDown((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
				else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL)
					p.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
				return true;
			}

			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				AndroidApplication.this.listener.resize(w, h);
			}
		};
		setContentView(view);
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null)
			return;
		if (paused) {
			graphics.last = SystemClock.uptimeMillis();
			for (LifecycleListener l : lifecycleListeners)
				l.resume();
			listener.resume();
		}
		paused = false;
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		if (listener != null) {
			handler.removeCallbacks(frame);
			for (LifecycleListener l : lifecycleListeners)
				l.pause();
			listener.pause();
			paused = true;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		for (LifecycleListener l : lifecycleListeners)
			l.dispose();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		onBackPressed();
		return true;
	}

	@Override
	public void onBackPressed() {
		InputProcessor p = Gdx.input.getInputProcessor();
		if (p != null) {
			p.keyDown(Input.Keys.BACK);
			p.keyUp(Input.Keys.BACK);
		}
	}

	public Preferences getPreferences(String name) {
		final SharedPreferences sp = getSharedPreferences(name, MODE_PRIVATE);
		return new Preferences() {
			public Preferences putBoolean(String k, boolean v) { sp.edit().putBoolean(k, v).apply(); return this; }
			public Preferences putInteger(String k, int v) { sp.edit().putInt(k, v).apply(); return this; }
			public Preferences putLong(String k, long v) { sp.edit().putLong(k, v).apply(); return this; }
			public Preferences putFloat(String k, float v) { sp.edit().putFloat(k, v).apply(); return this; }
			public Preferences putString(String k, String v) { sp.edit().putString(k, v).apply(); return this; }

			public Preferences put(Map<String, ?> vals) {
				for (Map.Entry<String, ?> e : vals.entrySet()) {
					Object v = e.getValue();
					if (v instanceof Boolean) putBoolean(e.getKey(), (Boolean) v);
					else if (v instanceof Integer) putInteger(e.getKey(), (Integer) v);
					else if (v instanceof Long) putLong(e.getKey(), (Long) v);
					else if (v instanceof Float) putFloat(e.getKey(), (Float) v);
					else if (v instanceof String) putString(e.getKey(), (String) v);
				}
				return this;
			}

			public boolean getBoolean(String k) { return sp.getBoolean(k, false); }
			public int getInteger(String k) { return sp.getInt(k, 0); }
			public long getLong(String k) { return sp.getLong(k, 0); }
			public float getFloat(String k) { return sp.getFloat(k, 0); }
			public String getString(String k) { return sp.getString(k, ""); }
			public boolean getBoolean(String k, boolean d) { return sp.getBoolean(k, d); }
			public int getInteger(String k, int d) { return sp.getInt(k, d); }
			public long getLong(String k, long d) { return sp.getLong(k, d); }
			public float getFloat(String k, float d) { return sp.getFloat(k, d); }
			public String getString(String k, String d) { return sp.getString(k, d); }
			public Map<String, ?> get() { return sp.getAll(); }
			public boolean contains(String k) { return sp.contains(k); }
			public void clear() { sp.edit().clear().apply(); }
			public void remove(String k) { sp.edit().remove(k).apply(); }
			// flush does nothing here because each put applies at once; libGDX's Android
			// preferences hold puts in an editor until flush.
			public void flush() {}
		};
	}

	public ApplicationListener getApplicationListener() { return listener; }
	public Graphics getGraphics() { return Gdx.graphics; }
	public Audio getAudio() { return Gdx.audio; }
	public Input getInput() { return Gdx.input; }
	public Files getFiles() { return Gdx.files; }
	/**
	 * Net and clipboard are null in this stub, while libGDX returns working objects.
	 */
	public Net getNet() { return null; }
	public Clipboard getClipboard() { return null; }
	public ApplicationType getType() { return ApplicationType.Android; }
	public int getVersion() { return Build.VERSION.SDK_INT; }
	public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
	/**
	 * Reports the Java heap, unlike libGDX, which reads the native allocation size.
	 */
	public long getNativeHeap() { return getJavaHeap(); }

	/**
	 * Logs go straight to android.util.Log; a logger set through setApplicationLogger is stored
	 * but never used, unlike libGDX, which logs through it.
	 */
	public void log(String tag, String msg) { if (logLevel >= LOG_INFO) Log.i(tag, msg); }
	public void log(String tag, String msg, Throwable t) { if (logLevel >= LOG_INFO) Log.i(tag, msg, t); }
	public void error(String tag, String msg) { if (logLevel >= LOG_ERROR) Log.e(tag, msg); }
	public void error(String tag, String msg, Throwable t) { if (logLevel >= LOG_ERROR) Log.e(tag, msg, t); }
	public void debug(String tag, String msg) { if (logLevel >= LOG_DEBUG) Log.d(tag, msg); }
	public void debug(String tag, String msg, Throwable t) { if (logLevel >= LOG_DEBUG) Log.d(tag, msg, t); }
	public void setLogLevel(int level) { logLevel = level; }
	public int getLogLevel() { return logLevel; }
	public void setApplicationLogger(ApplicationLogger l) { logger = l; }
	public ApplicationLogger getApplicationLogger() { return logger; }

	public void postRunnable(Runnable r) {
		synchronized (runnables) {
			runnables.add(r);
		}
	}

	public void exit() { finish(); }

	public void addLifecycleListener(LifecycleListener l) { lifecycleListeners.add(l); }
	public void removeLifecycleListener(LifecycleListener l) { lifecycleListeners.remove(l); }
}
