package app.player;

/**
 * Number checks of the player's data.
 */
public final class NumberFormat {
	private NumberFormat() {
	}

	/**
	 * Ids the backend gives are positive; 0 means none yet.
	 */
	public static boolean isValid(int id) {
		return id > 0;
	}

	/**
	 * A counter's text: the number itself while it has at most maxDigits digits, else in
	 * thousands ("K") or millions ("M") so that it keeps to that width.
	 */
	public static String format(int maxDigits, Number number) {
		long value = number.longValue();
		String text = String.valueOf(value);
		// For negative values the minus sign counts as a digit.
		if (text.length() <= maxDigits) {
			return text;
		}
		// From 1,000,000,000 on, the text is in millions, below that in thousands. With maxDigits
		// 5, 123456 gives "123K" and 1,234,567,890 gives "1234M".
		return value >= 1_000_000_000L ? value / 1_000_000 + "M" : value / 1000 + "K";
	}

	/**
	 * Whether value (a number, or its text) is a whole number: ids the backend gave.
	 */
	public static boolean isNumeric(Object value) {
		// Only an optional minus and digits count; spaces, a plus sign or decimals fail. The size
		// of the number is not checked.
		return value != null && String.valueOf(value).matches("-?\\d+");
	}
}
