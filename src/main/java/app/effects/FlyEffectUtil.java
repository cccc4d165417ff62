package app.effects;

/**
 * Shared screen values of the game: the safe-area insets.
 */
public final class FlyEffectUtil {
	public static float leftInset;
	public static float bottomInset;
	public static float rightInset;
	public static float topInset;

	private FlyEffectUtil() {
	}
}
