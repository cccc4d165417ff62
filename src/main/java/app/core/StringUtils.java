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
		// No separator is added; the path must end in "/" itself.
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
			// Only a malformed number gives 0; a null value throws NullPointerException.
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

	/**
	 * The parts one after another, in a builder to append more to.
	 */
	public static StringBuilder join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			sb.append(part);
		}
		return sb;
	}

	/**
	 * The first number of a comma list: "3,20" gives 3.
	 */
	public static int parseValues(String value) {
		// "" and "abc,2" both give 0.
		return toInteger(value.split(",")[0]);
	}
}
