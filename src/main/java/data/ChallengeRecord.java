package data;

/**
 * The wins on one day (stamp = day of month) of a daily-challenge month; the day is complete at
 * COUNT wins.
 */
public final class ChallengeRecord {
	public static final int COUNT = 5;

	public int stamp;
	public int count;

	public boolean isComplete() {
		// Counts above COUNT are complete as well.
		return count >= COUNT;
	}
}
