package app.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Shared values of the game's screen (stage size, safe-area insets, debug switches), the grid
 * layout of item lists and the navigation between the game's main places.
 */
public final class FlyEffectUtil {
	/** Window width over height. */
	public static float ratio;
	/**
	 * Default stage of 720 by 1280, a 9:16 portrait.
	 */
	public static float stageWidth = 720;
	public static float stageHeight = 1280;
	/** Safe-area insets in stage units. */
	public static float leftInset;
	public static float bottomInset;
	public static float rightInset;
	public static float topInset;
	public static boolean showFps;
	/** Starts every player rich: coins, cash, energy and boosters. */
	public static boolean cheatMode;
	/** Shows each merge producer's stock count. */
	public static boolean labelVisible = true;

	private FlyEffectUtil() {
	}

	/**
	 * Lays the actors into the group in rows of the given number of columns, top row first, each
	 * cell the size of the first actor with the given gaps between cells, and sizes the group to
	 * the grid.
	 */
	public static void arrange(Group group, int columns, float spaceX, float spaceY, Actor... actors) {
		// With no actors the group is left as it is, not even resized.
		if (actors.length == 0) {
			return;
		}
		float width = actors[0].getWidth();
		float height = actors[0].getHeight();
		// Rounds up, so a part row still counts: 7 actors in 3 columns give 3 rows. columns must
		// be at least 1.
		int rows = (actors.length + columns - 1) / columns;
		// Gaps go only between cells: 3 columns of width 100 with spaceX 10 make 3 * 100 + 2 * 10
		// = 320.
		group.setSize(columns * width + (columns - 1) * spaceX, rows * height + (rows - 1) * spaceY);
		for (int i = 0; i < actors.length; i++) {
			int row = i / columns;
			// y counts down from the group's top: with height 100, spaceY 10 and a group 210 high,
			// row 0 sits at 110 and row 1 at 0.
			actors[i].setPosition(i % columns * (width + spaceX), group.getHeight() - (row + 1) * height - row * spaceY);
			group.addActor(actors[i]);
		}
	}

	/**
	 * The control point of a curve from start to end: off the middle of the line between them,
	 * square to it, bendFactor times its length away; reverse bends it to the other side.
	 */
	public static Vector2 computeControlPoint(float startX, float startY, float endX, float endY, float bendFactor, boolean reverse) {
		// rotate90(1) turns counter-clockwise. Start (0,0), end (10,0), bendFactor 0.5: the offset
		// is (0,5), so the point is (5,5); reverse gives (5,-5).
		Vector2 offset = new Vector2(endX - startX, endY - startY).rotate90(reverse ? -1 : 1).scl(bendFactor);
		return offset.add((startX + endX) / 2, (startY + endY) / 2);
	}

	/**
	 * One key of a weight map (a room config's element types and their weights), each as likely as
	 * its weight.
	 */
	public static String pick(java.util.Map<String, Integer> weights) {
		int total = 0;
		for (int weight : weights.values()) {
			total += weight;
		}
		// The roll is 0 to total - 1, so the weights must sum to at least 1. With a=2 and b=3 in
		// that order, rolls 0-1 give a and 2-4 give b.
		int roll = com.badlogic.gdx.math.MathUtils.random(total - 1);
		for (java.util.Map.Entry<String, Integer> entry : weights.entrySet()) {
			roll -= entry.getValue();
			if (roll < 0) {
				return entry.getKey();
			}
		}
		// Reached only if some weights are negative.
		return null;
	}

	/**
	 * Opens the hub on the given page (0 shop, 1 ranking, 2 home, 3 daily challenge, 4 PK).
	 */
	public static void openScreen(int page) {
		cn.lorrolix.frame.GameHolder.get().goScreen(cn.lorrolix.screens.MainScreen.class,
				new cn.lorrolix.frame.VMap<String, Object>().set(cn.lorrolix.screens.MainScreen.key_page, page));
	}

	/**
	 * Starts the given triple level: its map is loaded into a new board, which the game screen
	 * plays.
	 */
	public static void startLevel(int level) {
		playLevel(new app.game.state.GameBoard(new app.level.LevelLoader().loadLevel(level)));
	}

	/** Plays the level again from its start. */
	public static void replayLevel(int level) {
		// The map is loaded afresh, so nothing of the last attempt carries over.
		startLevel(level);
	}

	/**
	 * Starts the daily-challenge level of the given day (month 1-based): the level numbered as the
	 * day of the month, played for that day's challenge record.
	 */
	public static void startDailyLevel(int year, int month, int day) {
		// The day picks the level, so day 31 loads level 31, whatever the month.
		app.game.state.GameBoard board = new app.game.state.GameBoard(new app.level.LevelLoader().loadLevel(day));
		board.userStats = new app.daily.DailyLevelKey(year, month, day);
		playLevel(board);
	}

	private static void playLevel(app.game.state.GameBoard board) {
		// Counts every start, replays and daily levels too; PK rounds don't pass through here.
		app.player.PlayerProfile.getInstance().playerData.sessionCount.increase(1);
		cn.lorrolix.frame.GameHolder.get().goScreen(cn.lorrolix.screens.GameScreen.class,
				new cn.lorrolix.frame.VMap<String, Object>().set(cn.lorrolix.screens.GameScreen.key_model, board));
	}

	/**
	 * Starts a PK game against the matched users (the player's own entry first).
	 */
	public static void flyTo(java.util.List<players.PkUser> users) {
		java.util.List<rank.Ranker> rankers = new java.util.ArrayList<rank.Ranker>();
		for (players.PkUser user : users) {
			rankers.add(new rank.Ranker(user));
		}
		// A PK game always opens on round 1.
		playPkRound(rankers, 1);
	}
	/** Where, in stage units, a level screen puts its bottom group when no banner is shown. */
	public static float topOffset;

	/**
	 * Opens the PK game screen on the given round (1 to 4) against the rankers, who start the
	 * round with no triples; round n plays triple level n.
	 */
	public static void playPkRound(java.util.List<rank.Ranker> rankers, int round) {
		// Round n loads level n, and starCount is set to n too.
		ranking.PkRankingData data = new ranking.PkRankingData(new app.level.LevelLoader().loadLevel(round));
		data.starCount = round;
		data.rankers = rankers;
		for (rank.Ranker ranker : rankers) {
			// Scores are reset every round, not only in the first.
			ranker.score = 0;
		}
		cn.lorrolix.frame.GameHolder.get().goScreen(cn.lorrolix.screens.PKGameScreen.class,
				new cn.lorrolix.frame.VMap<String, Object>().set(cn.lorrolix.screens.PKGameScreen.key_model, data));
	}
}
