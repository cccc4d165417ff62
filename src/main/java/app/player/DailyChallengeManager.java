package app.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.core.GameConfig;
import app.core.PreferencesUtil;
import challenge.ChallengeDay;
import challenge.Trophy;
import data.ChallengeRecord;
import info.MonthInfo;

/**
 * The daily challenge's saved state. A month (chapter = year, level = month) keeps one record per
 * played day (stamp = day of month) with its wins; a day is finished at five wins, and a month
 * whose days are all finished is marked "Finished". Months are 1-based here.
 */
public final class DailyChallengeManager {
	private static DailyChallengeManager instance;

	/**
	 * A preferences file of its own, named after the game's prefix.
	 */
	public final Preferences preferences = Gdx.app.getPreferences(GameConfig.preferencesPrefix.concat("_dailyChallenge"));

	public static DailyChallengeManager getInstance() {
		if (instance == null) {
			instance = new DailyChallengeManager();
		}
		return instance;
	}

	/**
	 * A new Calendar on each call, so callers may change it freely.
	 */
	public static Calendar today() {
		return Calendar.getInstance();
	}

	/**
	 * A "yyyyMMdd" date; no date (or one that can't be read) is today.
	 */
	public static Calendar parseDate(String text) {
		// A parsed date falls at midnight; a null or unreadable text gives the current moment
		// instead.
		Calendar calendar = today();
		if (text != null) {
			try {
				calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(text));
			} catch (ParseException e) {
				return today();
			}
		}
		return calendar;
	}

	/**
	 * Compares the months of two dates: below 0 when a is the earlier month, 0 for the same one.
	 */
	public static int compareDates(Calendar a, Calendar b) {
		// Days are ignored. Calendar.MONTH is 0-based, so a month is numbered year * 12 + MONTH;
		// for example, year 3 with MONTH 1 gives 37.
		return Integer.compare(a.get(Calendar.YEAR) * 12 + a.get(Calendar.MONTH), b.get(Calendar.YEAR) * 12 + b.get(Calendar.MONTH));
	}

	public static String getRecordKey(int year, int month, int day) {
		// Fields are not padded: month 3 and day 7 end the key in "-3-7". This differs from the
		// yyyyMMdd form read by parseDate.
		return year + "-" + month + "-" + day;
	}

	public static String getFinishedKey(int year, int month) {
		return "finished_" + year + "-" + month;
	}

	public static ChallengeRecord findRecord(int stamp, ArrayList<ChallengeRecord> records) {
		for (ChallengeRecord record : records) {
			// Records match by stamp, the day of the month. If stamps repeat, the first match
			// wins.
			if (record.stamp == stamp) {
				return record;
			}
		}
		return null;
	}

	public ArrayList<ChallengeRecord> getRecords(int year, int month) {
		// Each month is stored as one JSON array under "records_<year>-<month>"; a missing key
		// gives an empty list.
		String text = PreferencesUtil.getString("records_" + year + "-" + month, null, preferences);
		ArrayList<ChallengeRecord> records = new ArrayList<>();
		if (text != null) {
			records.addAll(Arrays.asList(new Json().fromJson(ChallengeRecord[].class, text)));
		}
		return records;
	}

	public void saveRecords(int year, int month, ArrayList<ChallengeRecord> records) {
		// Replaces the month's whole list, so callers must pass every record and not only the
		// changed one.
		PreferencesUtil.putString(preferences, "records_" + year + "-" + month, new Json().toJson(records.toArray(new ChallengeRecord[0])), true);
	}

	public boolean isFinished(int year, int month, int day) {
		ChallengeRecord record = findRecord(day, getRecords(year, month));
		return record != null && record.isComplete();
	}

	public boolean isChallengeDone(int year, int month, int day) {
		return isFinished(year, month, day);
	}

	public boolean isAllComplete(int year, int month) {
		Calendar calendar = today();
		// month - 1 converts to Calendar's 0-based month. The day is set to 1 so the calendar
		// stays inside the target month.
		calendar.set(year, month - 1, 1);
		for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			if (!isFinished(year, month, day)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A day can't be played once it is finished or while it is still to come.
	 */
	public boolean isBlocked(int year, int month, int day) {
		Calendar date = today();
		// The date keeps the current time of day, so today is not after today() and stays
		// playable.
		date.set(year, month - 1, day);
		return isFinished(year, month, day) || date.after(today());
	}

	public boolean isMonthBlocked(int year, int month) {
		Calendar calendar = today();
		calendar.set(year, month - 1, 1);
		for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			// A month is blocked only when every one of its days is finished or still to come.
			if (!isBlocked(year, month, day)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The keys (getRecordKey) of the days started and not yet finished.
	 */
	public ArrayList<String> getTodayChallenges() {
		String text = PreferencesUtil.getString("todayChallenges", null, preferences);
		// A missing key gives an empty list that can still be changed.
		return text == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(new Json().fromJson(String[].class, text)));
	}

	public void saveTodayChallenges(ArrayList<String> keys) {
		// Replaces the stored list; keys left out are lost.
		PreferencesUtil.putString(preferences, "todayChallenges", new Json().toJson(keys.toArray(new String[0])), true);
	}

	/**
	 * The calendar of a month: each day's wins, and how long a coming day still has until it opens.
	 */
	public Trophy weekFor(MonthInfo month) {
		Trophy trophy = new Trophy();
		ArrayList<ChallengeRecord> records = getRecords(month.year, month.month);
		Calendar now = today();
		for (int day = 1; day <= month.daysInMonth; day++) {
			Calendar start = today();
			// Hours, minutes and seconds are zeroed, but milliseconds stay as they are now. The
			// difference to now is negative for past days and positive for coming ones. For
			// example, tomorrow seen at noon gives 43,200,000 ms.
			start.set(month.year, month.month - 1, day, 0, 0, 0);
			ChallengeRecord record = findRecord(day, records);
			// Wins are capped at ChallengeRecord.COUNT; a day without a record shows 0.
			trophy.days.add(new ChallengeDay(day, record == null ? 0 : Math.min(record.count, ChallengeRecord.COUNT),
					start.getTimeInMillis() - now.getTimeInMillis()));
		}
		boolean current = now.get(Calendar.YEAR) == month.year && now.get(Calendar.MONTH) + 1 == month.month;
		// For any month but the current one, currentDay is the month's last day.
		trophy.currentDay = current ? now.get(Calendar.DAY_OF_MONTH) : month.daysInMonth;
		return trophy;
	}

	/**
	 * One cup per challenge month, from January 2024 to this month.
	 */
	public java.util.ArrayList<app.trophy.Trophy> getTrophies() {
		java.util.ArrayList<app.trophy.Trophy> trophies = new java.util.ArrayList<>();
		Calendar month = Calendar.getInstance();
		// clear() drops the time fields, so every step lands on the 1st at midnight.
		month.clear();
		month.set(2024, Calendar.JANUARY, 1);
		Calendar now = today();
		// Months are compared as year * 12 + month, so the current month is included.
		while (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH) <= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
			int year = month.get(Calendar.YEAR);
			int monthNumber = month.get(Calendar.MONTH) + 1;
			int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
			int won = 0;
			for (int day = 1; day <= days; day++) {
				if (isFinished(year, monthNumber, day)) {
					won++;
				}
			}
			trophies.add(new app.trophy.Trophy(days, won));
			// Calendar.add rolls the year over after December.
			month.add(Calendar.MONTH, 1);
		}
		return trophies;
	}
}
