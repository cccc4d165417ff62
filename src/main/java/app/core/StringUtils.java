package app.core;

/**
 * String helpers of the game.
 */
public final class StringUtils {
	private StringUtils() {
	}

	public static boolean isNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}

	public static boolean isEmpty(String value) {
		return !isNotEmpty(value);
	}

	/**
	 * Plain concatenation: "image/" and "bg" give "image/bg", "texture/x" and ".png" give
	 * "texture/x.png".
	 */
	public static String joinPath(String path, String name) {
		return path + name;
	}

	public static String concat(String first, String second, String third) {
		return first + second + third;
	}

	/**
	 * The number in the text; text that is no number counts as 0.
	 */
	public static int toInteger(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Shows the count after the prefix, e.g. "x 5".
	 */
	public static void setCountText(String prefix, long count, com.badlogic.gdx.scenes.scene2d.ui.Label label) {
		label.setText(prefix + count);
	}
}
