/*
 * Builds MonthInfo records for one calendar month. Each record holds the 1-based month number,
 * "year.month.day" strings for the month's first and last day, the month's length and a day of
 * month. versionForMonth clamps today's day to the month's length, while versionForCalendar takes
 * every value from the given Calendar.
 */
package app.player;

import java.util.Calendar;

import info.MonthInfo;

public final class VersionUtil {
	/**
	 * The month is 1-based.
	 */
	public static MonthInfo versionForMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		int today = cal.get(Calendar.DAY_OF_MONTH);
		// The day is set to 1 before the year and month change, so a current day such as 31 cannot
		// carry the calendar into the following month when the target month is shorter. That keeps
		// getActualMaximum reading the requested month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		// The day keeps the current day of month, limited to the month's end, e.g. the 29th when
		// setting February 2024 on the 31st.
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		today = Math.min(today, days);
		String firstDay = year + "." + month + ".1";
		String lastDay = year + "." + month + "." + days;
		MonthInfo date = new MonthInfo();
		date.firstDay = firstDay;
		date.lastDay = lastDay;
		date.year = year;
		date.month = month;
		date.day = today;
		date.daysInMonth = days;
		return date;
	}
	
	public static MonthInfo versionForCalendar(Calendar cal) {
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to match the 1-based month of
		// versionForMonth.
		int month = cal.get(Calendar.MONTH) + 1;
		int today = cal.get(Calendar.DAY_OF_MONTH);
		// Gives the month's length, for example 30 for April, which becomes the last day in
		// lastDay.
		int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		String firstDay = year + "." + month + ".1";
		String lastDay = year + "." + month + "." + days;
		MonthInfo date = new MonthInfo();
		date.firstDay = firstDay;
		date.lastDay = lastDay;
		date.year = year;
		date.month = month;
		date.day = today;
		date.daysInMonth = days;
		return date;
	}
}
