package goal;

/**
 * The four rounds of a PK game: the triples a player collects to finish a round, and how many
 * players go through to the next round (the last round has one winner).
 */
public final class GoalTable {
	private static final int[] GOALS = {2, 3, 4, 5};
	/**
	 * After round 1, 16 players go on; after round 4 there is one winner.
	 */
	private static final int[] PASSING = {16, 8, 4, 1};

	/** Triples to collect in the round (1 to 4). */
	public static int getGoal(int round) {
		// A round outside 1 to 4 throws ArrayIndexOutOfBoundsException.
		return GOALS[round - 1];
	}

	/** Players who finish the round and play on. */
	public static int getPassing(int round) {
		return PASSING[round - 1];
	}
}
