package app.core;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Starts the headless libGDX backend once, with a GL20 test double so that textures, shaders and
 * batches can be made: every call does nothing, and shaders report that they compiled and linked.
 */
public final class HeadlessGdx {
	private HeadlessGdx() {
	}

	public static synchronized void start() {
		// Only the first call builds the app; later calls keep its user.home and graphics.
		if (Gdx.app == null) {
			// Each test class starts from a new player: its saved preferences go to a new folder
			// under target/, which the build's clean removes.
			try {
				java.nio.file.Path target = java.nio.file.Files.createDirectories(java.nio.file.Paths.get("target"));
				// Set before the HeadlessApplication is made, so preferences are read from and
				// written to the new folder.
				System.setProperty("user.home", java.nio.file.Files.createTempDirectory(target, "home").toAbsolutePath().toString());
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
			new HeadlessApplication(new ApplicationAdapter() {});
			// The headless backend has no window; the game sizes its stage and insets from the
			// desktop one. Each frame lasts 1/60 s.
			Gdx.graphics = new MockGraphics() {
				@Override
				public float getDeltaTime() {
					return 1 / 60f;
				}

				@Override
				public int getWidth() {
					return 405;
				}

				@Override
				public int getHeight() {
					return 720;
				}
			};
		}
		// Checked apart from Gdx.app, because the headless backend leaves gl null.
		if (Gdx.gl == null) {
			GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
				String name = method.getName();
				if ((name.equals("glGetShaderiv") && (int) args[1] == GL20.GL_COMPILE_STATUS)
						|| (name.equals("glGetProgramiv") && (int) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					// Every boolean query answers false.
					return false;
				}
				if (type == int.class) {
					// Nonzero, so generated handles are never 0.
					return 1;
				}
				if (type == String.class) {
					return "";
				}
				// Other primitives return 0, and void and object methods return null.
				return type.isPrimitive() && type != void.class ? 0 : null;
			});
			Gdx.gl = Gdx.gl20 = gl;
		}
	}
}
