package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.core.MenuStage.click;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.cubicle.Cubicle;
import app.dialog.FailDialog;
import app.dialog.QuitLevelDialog;
import app.dialog.TripleSuccessDialog;
import app.effects.FlyEffectUtil;
import app.game.state.GameBoard;
import app.player.DailyChallengeManager;
import app.player.PlayerProfile;
import app.ui.promo.SuccessPackDialog;
import app.ui2.BoosterHost;
import app.ui2.GameScreen;
import app.ui2.TopBar;

import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.GameScreenAccess;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.LorroLix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

import data.ChallengeRecord;
import platform.AdHandler;
import rules.GameRules;
import ui.promo.PauseDialog;

/**
 * A new player's first start, and level 1 played as the game opens it: FlyEffectUtil.startLevel,
 * the game screen, the classic host (BoardScreen) with its board layer, rule chain, top bar and
 * dialogs.
 */
public class TripleLevelTest {
	static GoodsSortGame game;
	/** The screen a new player's first start lands on, and its level. */
	private static VScreen firstScreen;
	private static int firstLevel;

	/** A new player's first start: the logo, the loading screen, then the first level. */
	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.newPlayer.set(true);
		game = MenuStage.newGame();
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof cn.lorrolix.screens.GameScreen); frame++) {
			game.render();
		}
		firstScreen = game.getCurrScreen();
		if (firstScreen instanceof cn.lorrolix.screens.GameScreen) {
			firstLevel = new Host(0).board.levelId;
		}
	}

	@Test
	public void aNewPlayersFirstStartLandsInLevelOne() {
		assertTrue(firstScreen instanceof cn.lorrolix.screens.GameScreen);
		assertEquals(1, firstLevel);
	}

	/** A level as the game opens it: startLevel, the game screen and the host it builds. */
	public static final class Host {
		final cn.lorrolix.screens.GameScreen screen;
		final BoosterHost host;
		final GameBoard board;
		public final Stage stage;
		final GameScreen layer;
		final TopBar topBar;
		final GameRules rules;

		Host() {
			this(1);
		}

		/** Opens the level; level 0 takes the level the game has just opened. */
		public Host(int level) {
			if (level > 0) {
				FlyEffectUtil.startLevel(level);
			}
			screen = (cn.lorrolix.screens.GameScreen) GameHolder.get().getCurrScreen();
			host = (BoosterHost) GameScreenAccess.host(screen);
			board = host.board;
			stage = screen.getStage();
			layer = host.boardLayer;
			topBar = host.topBar;
			rules = host.boosterPanel;
		}

		/** The level is won: the win dialog is up. */
		boolean won() {
			return dialog(TripleSuccessDialog.class) != null;
		}

		/** The level is lost: the fail dialog is up. */
		boolean lost() {
			return dialog(FailDialog.class) != null;
		}

		/** The dialog of the given kind on the stage, or null. */
		<T extends Actor> T dialog(Class<T> type) {
			return MenuStage.find(stage, type);
		}

		Cubicle cell(int row) {
			return board.getElementAt(row, 0);
		}

		/** Drags the tile onto the given slot of the cubicle and lets the board play for 3 s. */
		void drag(ElementActor tile, Cubicle target, int slot) {
			TripleLevelTest.drag(tile, target, slot);
			play(3);
		}

		/** Level 1's two triples: the middle shelf's tiles onto the left and the right shelf. */
		public void clearLevelOne() {
			drag(cell(1).findElement(0, 0), cell(0), 2);
			drag(cell(1).findElement(0, 1), cell(2), 2);
		}

		public void play(float seconds) {
			for (float t = 0; t < seconds; t += 0.05f) {
				screen.render(0.05f);
			}
		}
	}

	/**
	 * Drags the tile with the pointer onto the given slot of the cubicle: press, two moves,
	 * release, as the tile's gesture listener gets them.
	 */
	public static void drag(ElementActor tile, Cubicle target, int slot) {
		Vector2 from = tile.localToStageCoordinates(new Vector2(35, 70));
		Vector2 to = target.localToStageCoordinates(new Vector2(target.slotX(slot), 70));
		MenuStage.fire(tile, InputEvent.Type.touchDown, from);
		MenuStage.fire(tile, InputEvent.Type.touchDragged, from.cpy().lerp(to, 0.5f));
		MenuStage.fire(tile, InputEvent.Type.touchDragged, to);
		MenuStage.fire(tile, InputEvent.Type.touchUp, to);
	}

	/** A drag of a tile onto a slot of a cubicle. */
	public interface Mover {
		void drag(ElementActor tile, Cubicle target, int slot);
	}

	/**
	 * Plays the board until it is won or lost by moves, as a player would: a front tile onto a slot (an empty
	 * one, or one whose tile it swaps with) of the front row that then holds most of its kind.
	 */
	public static void solve(GameBoard board, Mover mover) {
		solve(board, mover, null, () -> board.isCleared() || board.swapping);
	}

	/**
	 * Moves only tiles of the kind (any kind if null) until over holds. A drag that leaves every shelf
	 * with the tiles it had (refused, or a swap of two alike) is not tried again until the tiles change.
	 */
	static void solve(GameBoard board, Mover mover, ElementType kind, BooleanSupplier over) {
		Set<List<Object>> refused = new HashSet<>();
		for (int move = 0; move < 80 && !over.getAsBoolean(); move++) {
			ElementActor best = null;
			Cubicle to = null;
			int slot = 0, score = Integer.MIN_VALUE;
			for (Cubicle from : board.cells) {
				for (ElementActor tile : from.elements) {
					for (Cubicle target : board.cells) {
						for (int s = 0; s < 3 && target != from && target.canAccept() && tile.info.posX == from.maxRow() && tile.canTouch() && (kind == null || kind == tile.info.type); s++) {
							ElementActor other = target.findElement(target.maxRow(), s);
							int gain = 3 * front(target, tile.info.type, other) - front(from, tile.info.type, tile)
									+ (other == null ? 0 : 3 * front(from, other.info.type, tile) - front(target, other.info.type, other) - (other.canTouch() ? 0 : 99));
							if (gain > score && !refused.contains(Arrays.asList(from, target, s, tile.info.type))) {
								best = tile;
								to = target;
								slot = s;
								score = gain;
							}
						}
					}
				}
			}
			List<Object> tried = Arrays.asList(best.board, to, slot, best.info.type);
			String before = shelves(board);
			mover.drag(best, to, slot);
			if (shelves(board).equals(before)) {
				refused.add(tried);
			} else {
				refused.clear();
			}
		}
	}

	/** The kinds and rows of the tiles, shelf by shelf. */
	private static String shelves(GameBoard board) {
		StringBuilder tiles = new StringBuilder();
		for (Cubicle cubicle : board.cells) {
			for (ElementActor tile : cubicle.elements) {
				tiles.append(tile.info.type).append(tile.info.posX).append(',');
			}
			tiles.append('|');
		}
		return tiles.toString();
	}

	/** The tiles of the kind in the front row of the cubicle, but for the one left out. */
	private static int front(Cubicle cubicle, Object type, ElementActor leftOut) {
		int n = 0;
		for (ElementActor other : cubicle.elements) {
			n += other != leftOut && other.info.posX == cubicle.maxRow() && other.info.type == type ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aDragThatMakesATripleRemovesItAndAClearBoardWinsAndNextOpensLevelTwo() {
		PlayerProfile.getInstance().playerData.tripleLevels.set(0);
		PlayerProfile.getInstance().playerData.sessionCount.set(0);
		Host host = new Host();
		Object ad = loadedAd();
		Cubicle left = host.cell(0), middle = host.cell(1), right = host.cell(2);
		assertEquals(2, left.elements.size());
		ElementActor first = middle.findElement(0, 0);
		assertEquals(left.elements.get(0).info.type, first.info.type);

		host.drag(first, left, 2);
		assertTrue(left.elements.isEmpty());
		assertEquals(1, middle.elements.size());
		assertNull(host.dialog(TripleSuccessDialog.class));

		host.drag(middle.findElement(0, 1), right, 2);
		assertTrue(host.board.isCleared());
		host.play(6);
		TripleSuccessDialog win = host.dialog(TripleSuccessDialog.class);
		assertNotNull(win);
		assertTrue(PlayerProfile.getInstance().playerData.tripleLevels.get() >= 1);
		assertNull(host.dialog(FailDialog.class));
		assertTrue("no interstitial in the first five passed levels", ad == loadedAd());

		click(win.findActor("next"));
		click(host.dialog(SuccessPackDialog.class).findActor("play"));
		assertEquals(2, new Host(0).board.levelId);
	}

	@Test
	public void aDropThatMakesNoTripleKeepsTheTiles() {
		Host host = new Host();
		Cubicle left = host.cell(0), middle = host.cell(1);
		host.drag(middle.findElement(0, 1), left, 2);
		assertEquals(3, left.elements.size());
		assertNull(host.dialog(TripleSuccessDialog.class));
	}

	@Test
	public void theLevelIsLostWhenTheTimeRunsOutAndRetryRestartsIt() {
		Host host = new Host();
		host.play(60);
		assertNull(host.dialog(FailDialog.class));
		host.play(65);
		FailDialog fail = host.dialog(FailDialog.class);
		assertNotNull(fail);
		assertNull(host.dialog(TripleSuccessDialog.class));

		click(fail.findActor("retry"));
		Host again = new Host(0);
		assertEquals(1, again.board.levelId);
		assertTrue(again.board != host.board);
	}

	/** The ad the stand-in holds; an interstitial uses it up and loads another. */
	static Object loadedAd() {
		return ((AdHandler) LorroLix.adService).loadedAd;
	}

	/** The ad stand-in answers on the render thread (AdCallback): waits until it has. */
	static void afterAd() throws InterruptedException {
		MenuStage.onGdxThread(() -> {});
	}

	@Test
	public void theWinDialogsAdCreditsTheStarsTimesTheMultiplierItStopsOn() throws InterruptedException {
		PlayerProfile.getInstance().playerData.tripleLevels.set(6);
		Host host = new Host();
		Object ad = loadedAd();
		host.clearLevelOne();
		host.play(6);
		assertTrue("an interstitial every second passed level past the fifth", ad != loadedAd());
		TripleSuccessDialog win = host.dialog(TripleSuccessDialog.class);
		for (int frame = 0; frame < 100 && win.getMultiplier() != 5; frame++) {
			host.play(0.05f);
		}
		long stars = PlayerProfile.getInstance().playerData.tripleStar.get();
		click(win.findActor("watchAd"));
		afterAd();
		host.play(4);
		assertEquals(5, win.getMultiplier());
		assertEquals(stars + 5 * host.board.rewardCoins, PlayerProfile.getInstance().playerData.tripleStar.get());
	}

	@Test
	public void theFailDialogsAdContinueGivesThirtySeconds() throws InterruptedException {
		Host host = new Host();
		int fails = PlayerProfile.getInstance().playerData.failTimes.get();
		host.play(125);
		assertEquals(fails + 1, PlayerProfile.getInstance().playerData.failTimes.get());
		click(host.dialog(FailDialog.class).findActor("watchAd"));
		afterAd();
		host.play(25);
		assertFalse(host.lost());
		host.play(15);
		assertTrue(host.lost());
	}

	@Test
	public void pauseThenHomeAsksAndQuitReturnsToTheHub() {
		Host host = new Host();
		click(host.stage.getRoot().findActor("pauseButton"));
		PauseDialog pause = host.dialog(PauseDialog.class);
		click(pause.findActor("home"));
		host.play(1);
		QuitLevelDialog quit = host.dialog(QuitLevelDialog.class);
		click(quit.findActor("quit"));
		host.play(1);
		game.render();
		assertTrue(game.getCurrScreen() instanceof MainScreen);
	}

	@Test
	public void aDailyChallengeWinCountsOnItsDayAndNextPlaysTheDayAgain() {
		FlyEffectUtil.startDailyLevel(2024, 3, 6);
		Host host = new Host(0);
		assertEquals(6, host.board.levelId);
		solve(host.board, host::drag);
		host.play(6);
		ChallengeRecord record = DailyChallengeManager.findRecord(6, DailyChallengeManager.getInstance().getRecords(2024, 3));
		assertEquals(1, record.count);

		click(host.dialog(TripleSuccessDialog.class).findActor("next"));
		Host again = new Host(0);
		assertEquals(6, again.board.userStats.day);
		assertTrue(again.board != host.board);
	}
}
