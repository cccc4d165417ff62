package info;

/**
 * One month of the daily challenge: its first and last day as text ("2024.2.1"), the year, the
 * 1-based month, a day of it and its number of days.
 */
public final class MonthInfo {
	public String firstDay;
	public String lastDay;
	public int year;
	/**
	 * 1-based: February is 2, as in the text dates.
	 */
	public int month;
	public int day;
	public int daysInMonth;
}
