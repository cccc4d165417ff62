package app.player;

import java.util.Calendar;

import info.MonthInfo;

public final class VersionUtil {
	/**
	 * The month is 1-based; Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
	 */
	public static MonthInfo versionForMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(1, year);
		cal.set(2, month - 1);
		// The day keeps the current day of month, which the calendar may roll over if that day is
		// past the month's end, e.g. setting February on the 31st.
		int today = cal.get(5);
		int days = cal.getActualMaximum(5);
		// Dates are formatted without padding, e.g. 2024, 2 gives "2024.2.1" to "2024.2.29".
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
		int year = cal.get(1);
		// Calendar months are 0-based, so one is added to match versionForMonth.
		int month = cal.get(2) + 1;
		int today = cal.get(5);
		int days = cal.getActualMaximum(5);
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
