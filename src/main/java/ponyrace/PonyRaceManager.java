package ponyrace;

import com.badlogic.gdx.Preferences;

import app.player.PlayerProfile;

/**
 * The pony race event: from level UNLOCK_LEVEL on the player may join a race of DURATION; its result
 * is due at 15 points, 5 wins or the end of the time, and is taken once.
 */
public final class PonyRaceManager {
	public static final int UNLOCK_LEVEL = 20;
	/**
	 * 24 h in ms: 86,400,000.
	 */
	public static final long DURATION = 24 * 60 * 60 * 1000L;

	private static PonyRaceManager instance;

	public final DataSource dataSource = new DataSource(PlayerProfile.getInstance().gameSettingPrefs);

	/**
	 * Built lazily on first call; synchronized so only one instance is ever made.
	 */
	public static synchronized PonyRaceManager getInstance() {
		if (instance == null) {
			instance = new PonyRaceManager();
		}
		return instance;
	}

	/** The race is open to players who have passed UNLOCK_LEVEL levels. */
	public static boolean isRaceActive() {
		return PlayerProfile.getInstance().getTripleLevels() >= UNLOCK_LEVEL;
	}

	public boolean isStarted() {
		return dataSource.load().startTime.get() > 0;
	}

	public boolean isFinished() {
		return dataSource.load().finished.get();
	}

	/** Milliseconds left in the race; zero or less once it has ended. */
	public long getRemainingTime() {
		// Started at T, at T + 25 h this gives -3,600,000. Unstarted, startTime 0 makes it far
		// below zero.
		return dataSource.load().startTime.get() + DURATION - System.currentTimeMillis();
	}

	/** The result is due in a started race not yet ended: at 5 wins, 15 points or when the time is up. */
	public boolean isResultDue() {
		PonyRaceData data = dataSource.load();
		// isStarted comes first, because an unstarted race would otherwise always look out of
		// time.
		return isStarted() && !isFinished() && (data.winCount.get() >= 5 || data.getPoints() >= 15 || getRemainingTime() <= 0);
	}

	/** Joins a new race: the clock starts and points and wins start from zero. */
	public void start() {
		// lastUpdateTime is not reset here.
		PonyRaceData data = dataSource.load();
		data.startTime.set(System.currentTimeMillis());
		data.count.set(0);
		data.winCount.set(0);
		data.finished.set(false);
		save();
	}

	public void finish() {
		// Only the flag is set; points and wins stay readable for display.
		dataSource.load().finished.set(true);
		save();
	}

	public void save() {
		dataSource.prefs.flush();
	}

	public static final class DataSource {
		public final Preferences prefs;
		private PonyRaceData data;

		public DataSource(Preferences prefs) {
			this.prefs = prefs;
		}

		/**
		 * Loaded once and cached; every later call shares the same field objects.
		 */
		public PonyRaceData load() {
			if (data == null) {
				data = new PonyRaceData(prefs);
			}
			return data;
		}
	}
}
