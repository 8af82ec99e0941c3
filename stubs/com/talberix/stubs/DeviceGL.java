package com.talberix.stubs;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU and GL thread, where no EGL exists (a JVM host): a GL10 that
 * answers every call and hands out texture names, and a frame pump that does what the GL thread
 * does for libGDX (set up GL, report the surface size, draw frames).
 */
public final class DeviceGL {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 320;
	/** Each frame counts as this many nanoseconds of game time. */
	private static final long FRAME_NANOS = 1000000000L / 30;

	private final AndroidGraphics graphics;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class},
			new GLAnswers());

	/** Sets up GL for the application's graphics and reports the surface, which creates the game. */
	public DeviceGL(AndroidApplication application) throws Exception {
		graphics = (AndroidGraphics) application.getGraphics();
		Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Draws one frame, as if FRAME_NANOS had passed since the last one. */
	public void frame() throws Exception {
		Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		last.setAccessible(true);
		last.setLong(graphics, System.nanoTime() - FRAME_NANOS);
		graphics.onDrawFrame(gl);
	}

	private static final class GLAnswers implements InvocationHandler {
		private int nextName = 1;

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
				int count = (Integer) args[0];
				for (int i = 0; i < count; i++) {
					if (args[1] instanceof IntBuffer) {
						IntBuffer names = (IntBuffer) args[1];
						names.put(names.position() + i, nextName++);
					} else {
						((int[]) args[1])[(Integer) args[2] + i] = nextName++;
					}
				}
			} else if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
				IntBuffer values = (IntBuffer) args[1];
				// Whatever limit is asked for, glGetIntegerv answers 2048 here and leaves an int[]
				// target untouched, whereas real GL reports each parameter's own value.
				values.put(values.position(), 2048);
			}
			// Real GL returns actual answers; here any String query gives a fixed text and any
			// boolean query, such as glIsEnabled, gives false.
			Class<?> type = method.getReturnType();
			if (type == String.class) {
				return "stand-in";
			} else if (type == boolean.class) {
				return false;
			} else if (type == int.class) {
				return 0;
			}
			return null;
		}
	}
}
