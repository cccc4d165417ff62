package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import app.player.PlayerProfile;
import app.widgets.SpineActor;
import game.mainmenu.HomeButton;

/** The home page's side buttons and a bottom-bar tab, built from their templates as the hub builds them. */
public class SideButtonsTest {
	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
		// the more-games button's word is drawn in freeFont, which the game loads at its start
		LorroLix.resourceLoader.load("freefonts.xml");
		LorroLix.resourceLoader.assetManager.finishLoading();
	}

	@Test
	public void sideButtonShowsItsNameIsActiveAndPlaysTouchOnClick() {
		LotteryButton button = new LotteryButton();
		assertEquals("Lottery", ((Label) button.view.label).getText().toString());
		assertFalse(((Actor) button.view.badge).isVisible());
		SpineActor spine = (SpineActor) button.view.spine;
		assertEquals("active", spine.getCurrentAnimationName());
		click(button);
		assertEquals("touch", spine.getCurrentAnimationName());
	}

	@Test
	public void moreGamesBadgeShowsUntilTheNewGameIsSeen() {
		PlayerProfile.getInstance().saveBoolean("newGame_TripleWings", true, true);
		MoreGamesPanel panel = new MoreGamesPanel();
		assertTrue(((Actor) panel.widgets.badge).isVisible());
		PlayerProfile.getInstance().saveBoolean("newGame_TripleWings", false, true);
		panel.refresh();
		assertFalse(((Actor) panel.widgets.badge).isVisible());
	}

	@Test
	public void islandButtonMarksANewIsland() {
		app.island.IslandManager.getInstance().getIsland(2).newFlag.set(false);
		IslandButton button = new IslandButton();
		assertFalse(((Actor) button.view.badge).isVisible());
		app.island.IslandManager.getInstance().getIsland(2).newFlag.set(true);
		button.refresh();
		assertTrue(((Actor) button.view.badge).isVisible());
		assertEquals("active", ((SpineActor) button.view.spine).getCurrentAnimationName());
		app.island.IslandManager.getInstance().getIsland(2).newFlag.set(false);
	}

	@Test
	public void tabWidensWhenSelectedAndNarrowsWhenLeft() {
		HomeButton tab = new HomeButton();
		tab.smallWidth = 120;
		tab.largeWidth = 240;
		tab.setSize(120, 130);
		tab.setExpanded(true);
		tab.act(1f);
		assertEquals(240, tab.getWidth(), 0);
		assertTrue(((Actor) tab.ui.primary).isVisible());
		tab.setExpanded(false);
		tab.act(1f);
		assertEquals(120, tab.getWidth(), 0);
		assertFalse(((Actor) tab.ui.primary).isVisible());
	}

	private static void click(Actor actor) {
		for (Object listener : actor.getListeners()) {
			if (listener instanceof MenuButtonClickListener) {
				((MenuButtonClickListener) listener).clicked(new InputEvent(), 0, 0);
			}
		}
	}
}
