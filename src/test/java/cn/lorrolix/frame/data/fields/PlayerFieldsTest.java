package cn.lorrolix.frame.data.fields;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import org.junit.BeforeClass;
import org.junit.Test;

/** The player's saved counters: kept across starts, never below zero. */
public class PlayerFieldsTest {

	@BeforeClass
	public static void startGdx() {
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {});
		}
	}

	private static Preferences freshPrefs() {
		Preferences prefs = Gdx.app.getPreferences("test_gameSetting");
		prefs.clear();
		prefs.flush();
		return prefs;
	}

	@Test
	public void savedCountIsReadBackOnTheNextStart() {
		Preferences prefs = freshPrefs();
		PositiveIntField coins = new PositiveIntField("coin", 100, prefs);
		coins.increase(50);
		coins.flush();

		PositiveIntField again = new PositiveIntField("coin", 100, Gdx.app.getPreferences("test_gameSetting"));
		assertEquals(150, again.get());
	}

	@Test
	public void spendingMoreThanHeldStopsAtZero() {
		Preferences prefs = freshPrefs();
		PositiveIntField cash = new PositiveIntField("cash", 5, prefs);
		cash.reduce(8);
		assertEquals(0, cash.get());
		assertEquals(0, new PositiveIntField("cash", 5, prefs).get());
	}
}
