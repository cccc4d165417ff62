package app.core;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.desktop.DesktopLauncher;
import app.player.PlayerProfile;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.restful.service.StandInClient;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.MenuScreen;

/** Starts the game as a returning player up to the title menu, and from there opens the hub. */
public final class MenuStage {
	private static GoodsSortGame game;
	private static Stage stage;

	private MenuStage() {
	}

	public static synchronized Stage get() {
		if (stage == null) {
			// The first call starts the game once; later calls return that same stage even if the
			// screen has changed.
			stage = start(true).getCurrScreen().getStage();
		}
		return stage;
	}

	/** Starts the game as a returning player, who has accepted the consent or not, up to the title menu. */
	public static GoodsSortGame start(boolean consentAccepted) {
		HeadlessGdx.start();
		// Set before newGame, so create sees a returning player with the given consent.
		PlayerProfile.getInstance().playerData.newPlayer.set(false);
		PlayerProfile.getInstance().playerData.consentAccepted.set(consentAccepted);
		game = newGame();
		// Stops after 600 frames without failing, so callers check which screen was reached.
		for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MenuScreen); frame++) {
			game.render();
		}
		return game;
	}

	/**
	 * Creates the game as DesktopLauncher.main does, with the services handed in, on the test's own
	 * stand-in server from its start.
	 */
	public static GoodsSortGame newGame() {
		try {
			StandInClient.startForGame();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		DesktopLauncher.handInServices();
		GoodsSortGame created = new GoodsSortGame(new DesktopLauncher());
		created.create();
		return created;
	}

	/** The title menu's play opens the hub (from a level, back to the menu first); then the given tab of its bottom bar is tapped. */
	public static MainScreen hub(int tab) {
		get();
		// Already on the hub, only the tab is tapped.
		if (!(game.getCurrScreen() instanceof MainScreen)) {
			game.setScreen(MenuScreen.class);
			click(game.getCurrScreen().getStage().getRoot().findActor("play"));
			for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MainScreen); frame++) {
				game.render();
			}
			// the startup chain shows its first dialog after the hub has come in
			act(game.getCurrScreen().getStage(), 1f);
			closeDialogs(game.getCurrScreen().getStage());
		}
		MainScreen hub = (MainScreen) game.getCurrScreen();
		// tab indexes mainMenuBar.buttons; an index out of range throws.
		click(hub.mainMenuBar.buttons[tab]);
		// Half a second for the tab to switch.
		act(hub.getStage(), 0.5f);
		return hub;
	}

	/** Closes the dialogs on the stage as a player does: by their close, or their claim where they have none. */
	public static void closeDialogs(Stage stage) {
		// At most 10 rounds, so a dialog that will not close cannot loop forever.
		for (int i = 0; i < 10 && find(stage, BaseDialog.class) != null; i++) {
			BaseDialog dialog = find(stage, BaseDialog.class);
			// Each dialog needs a close or a claim actor, since click dereferences its argument.
			click(dialog.close != null ? dialog.close : dialog.findActor("claim"));
			// A second per dialog lets its hide finish before the next lookup.
			act(stage, 1f);
		}
	}

	/** Acts the stage (and lets the backend's answers run) until done holds, for at most 10 s. */
	public static void until(Stage stage, BooleanSupplier done) throws InterruptedException {
		// Up to 400 steps, each of 0.05 s stage time and at least 25 ms of waiting.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			onGdxThread(() -> stage.act(0.05f));
		}
		// Fails the test if done still does not hold.
		assertTrue(done.getAsBoolean());
	}

	/** Runs the job on the libGDX thread, after the backend's answers posted there, and waits 25 ms more. */
	public static void onGdxThread(Runnable job) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// Posted runnables run in order, so answers posted earlier run before the job.
		Gdx.app.postRunnable(() -> {
			try {
				job.run();
			} finally {
				done.countDown();
			}
		});
		// Blocks the calling thread; called on the libGDX thread itself, this would wait forever.
		done.await();
		// The pause gives backend threads time to post their next answer.
		Thread.sleep(25);
	}

	/** The first actor of the type on the stage, or null. */
	public static <T extends Actor> T find(Stage stage, Class<T> type) {
		// Only the root's direct children are searched; actors nested deeper are not found.
		for (Actor actor : stage.getActors()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	/** Renders the game's next frames (a list lays out its lines when drawn). */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			GameHolder.get().render();
		}
	}

	/** Acts the stage for the given seconds in steps of 0.05 s. */
	public static void act(Stage stage, float seconds) {
		// The float sum of 0.05 steps is inexact, so this may act one step more than seconds /
		// 0.05.
		for (float t = 0; t < seconds; t += 0.05f) {
			stage.act(0.05f);
		}
	}

	/** The first actor of the type in the actor's tree that the test holds for, or null. */
	public static <T extends Actor> T inside(Actor actor, Class<T> type, Predicate<T> test) {
		// Depth first, checking the actor before its children.
		if (type.isInstance(actor) && test.test(type.cast(actor))) {
			return type.cast(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				T found = inside(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The actor's centre on the stage. */
	public static Vector2 centre(Actor actor) {
		return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
	}

	/** A tap on the actor's centre: touch down and up. */
	public static void click(Actor actor) {
		// Both events land on the same point, so a ClickListener takes them as a click.
		Vector2 at = centre(actor);
		fire(actor, InputEvent.Type.touchDown, at);
		fire(actor, InputEvent.Type.touchUp, at);
	}

	/** Sends a pointer event of the type to the actor's stage at the stage point, as the stage gets the player's touches. */
	public static void fire(Actor actor, InputEvent.Type type, Vector2 at) {
		Stage stage = actor.getStage();
		// Copied because stageToScreenCoordinates changes its argument; the stage maps screen
		// points back through its viewport.
		Vector2 screen = stage.stageToScreenCoordinates(at.cpy());
		if (type == InputEvent.Type.touchDown) {
			// Pointer 0 and button 0.
			stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
		} else if (type == InputEvent.Type.touchDragged) {
			stage.touchDragged((int) screen.x, (int) screen.y, 0);
		} else {
			// Any other type is sent as a touch up.
			stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
		}
	}
}
