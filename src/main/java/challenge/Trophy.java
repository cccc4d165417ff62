package challenge;

import java.util.ArrayList;

/**
 * The days of one challenge month, and the day to select first (today in the current month, the
 * last day in a past one).
 */
public final class Trophy {
	public final ArrayList<ChallengeDay> days = new ArrayList<>();
	public int currentDay;

	/**
	 * Null when no day has that number.
	 */
	public ChallengeDay dayAt(int dayNumber) {
		for (ChallengeDay day : days) {
			if (day.dayNumber == dayNumber) {
				return day;
			}
		}
		return null;
	}

	/**
	 * Counts the days with all their wins, the ones isLocked reports.
	 */
	public int completedCount() {
		int count = 0;
		for (ChallengeDay day : days) {
			if (day.isLocked()) {
				count++;
			}
		}
		return count;
	}
}
