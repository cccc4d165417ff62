package ponyraceui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.MenuStage;
import app.dialog.WinstreakStartDialog;
import app.player.PlayerProfile;
import ponyrace.PonyRaceManager;
import ui.promo.MoreGamesDialog;

/** Dialogs the hub opens (its startup chain and home page), built and answered the way it does. */
public class ChainDialogsTest {
	private static Stage stage;

	@BeforeClass
	public static void startGame() {
		stage = MenuStage.get();
	}

	@Test
	public void joiningThePonyRaceThenTakingItsResultPaysTheTier() {
		PonyRaceManager manager = PonyRaceManager.getInstance();
		manager.dataSource.load().startTime.set(0);
		assertFalse(manager.isStarted());
		PonyRaceStartDialog start = (PonyRaceStartDialog) new PonyRaceStartDialog().build(stage);
		MenuStage.click(start.findActor("start"));
		assertTrue(manager.isStarted());
		assertFalse(manager.isFinished());
		assertTrue(manager.getRemainingTime() > 0);

		manager.dataSource.load().count.set(10);
		long coins = PlayerProfile.getInstance().getCoins();
		PonyRaceResultDialog early = (PonyRaceResultDialog) new PonyRaceResultDialog(false).build(stage);
		MenuStage.click(early.findActor("claim"));
		assertEquals(coins, PlayerProfile.getInstance().getCoins());
		assertFalse(manager.isFinished());

		manager.dataSource.load().count.set(15);
		PonyRaceResultDialog result = (PonyRaceResultDialog) new PonyRaceResultDialog(false).build(stage);
		MenuStage.click(result.findActor("claim"));
		assertEquals(coins + 6, PlayerProfile.getInstance().getCoins());
		assertTrue(manager.isFinished());
		assertNull(result.getStage());
	}

	@Test
	public void winStreakStartRunsItsConfirmAndCloses() {
		final boolean[] confirmed = {false};
		WinstreakStartDialog dialog = (WinstreakStartDialog) new WinstreakStartDialog().build(stage);
		dialog.onConfirm = () -> confirmed[0] = true;
		MenuStage.click(dialog.findActor("start"));
		assertTrue(confirmed[0]);
		assertNull(dialog.getStage());
	}

	@Test
	public void moreGamesClosesOnATapOutside() {
		MoreGamesDialog dialog = (MoreGamesDialog) new MoreGamesDialog().build(stage);
		assertTrue(dialog.views.image.isVisible());
		MenuStage.click(dialog.layerMask);
		assertNull(dialog.getStage());
	}
}
