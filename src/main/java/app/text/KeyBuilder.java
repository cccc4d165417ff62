package app.text;

/**
 * Builds keys and messages from a prefix and a value.
 */
public final class KeyBuilder {
	private KeyBuilder() {
	}

	public static String build(String prefix, Object value) {
		// Plain concatenation: a null value or prefix is written as "null" and throws nothing.
		return prefix + value;
	}
}
