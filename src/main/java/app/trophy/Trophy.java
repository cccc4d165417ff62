package app.trophy;

/**
 * The cup of one daily-challenge month: won when every day of the month is won.
 */
public final class Trophy {
	public final TrophyConfig config;
	private final int progress;

	/**
	 * Progress is fixed here. Counting a newly won day needs a new Trophy.
	 */
	public Trophy(int target, int progress) {
		this.config = new TrophyConfig(target);
		// The cup is won when this reaches config.target.
		this.progress = progress;
	}

	/** The days of the month won so far. */
	public int getProgress() {
		return progress;
	}

	public static final class TrophyConfig {
		/** The days of the month. */
		public final int target;

		public TrophyConfig(int target) {
			this.target = target;
		}
	}
}
