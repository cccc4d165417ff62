package app.daily;

/**
 * The day of a daily-challenge level; a level played from the daily challenge carries it.
 */
public final class DailyLevelKey {
    public final int year;
    public final int month;
    public final int day;

    /**
     * Kept as given; nothing checks that the date exists.
     */
    public DailyLevelKey(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
