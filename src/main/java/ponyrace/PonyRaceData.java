package ponyrace;

import cn.lorrolix.frame.data.fields.BooleanField;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;

import com.badlogic.gdx.Preferences;

/**
 * The player's pony race, saved in the settings preferences: when it started, the points the pony
 * has run (count), the levels won in it, when it last moved and whether its result was taken.
 */
public final class PonyRaceData {
	public final LongField startTime;
	public final IntField count;
	public final IntField winCount;
	public final LongField lastUpdateTime;
	public final BooleanField finished;

	public PonyRaceData(Preferences prefs) {
		// A startTime of 0 means no race has started; isStarted tests for a value above 0.
		startTime = new LongField("ponyRace_startTime", 0L, prefs);
		count = new IntField("ponyRace_count", 0, prefs);
		winCount = new IntField("ponyRace_winCount", 0, prefs);
		lastUpdateTime = new LongField("ponyRace_lastUpdateTime", 0L, prefs);
		finished = new BooleanField("ponyRace_finished", false, prefs);
	}

	/**
	 * The points are the count field; the result dialog shows them out of 15.
	 */
	public int getPoints() {
		return count.get();
	}
}
