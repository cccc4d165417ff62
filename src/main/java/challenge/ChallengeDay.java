package challenge;

/**
 * One day of the challenge calendar: its number, its wins out of 5, and the time until it opens
 * (0 or less once it has begun).
 */
public final class ChallengeDay {
	public final int dayNumber;
	public final int progress;
	public final long timeLeft;

	public ChallengeDay(int dayNumber, int progress, long timeLeft) {
		this.dayNumber = dayNumber;
		this.progress = progress;
		this.timeLeft = timeLeft;
	}

	/**
	 * A day with all its wins can't be played again; the calendar marks it with a star.
	 */
	public boolean isLocked() {
		// ChallengeRecord.COUNT (5) wins or more lock the day, so a progress above 5 is locked as
		// well.
		return progress >= data.ChallengeRecord.COUNT;
	}
}
