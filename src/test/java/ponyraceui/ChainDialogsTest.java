/*
 * Opens the hub's home page, taps the more-games panel and checks that the dialog it opens goes
 * away when its mask is pressed and released outside it.
 */
package ponyraceui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import app.core.MenuStage;
import cn.lorrolix.screens.MainScreen;
import ui.promo.MoreGamesDialog;

/** Dialogs the hub's home page opens, answered the way a player does. */
public class ChainDialogsTest {
	@Test
	public void moreGamesClosesOnATapOutside() {
		MainScreen hub = MenuStage.hub(MainScreen.PAGE_HOME);
		Stage stage = hub.getStage();
		MenuStage.click(hub.mainPage.moreGamesPanel);
		// peek gives the last actor on the stage root, the dialog the tap just added.
		MoreGamesDialog dialog = (MoreGamesDialog) stage.getActors().peek();
		assertTrue(dialog.views.image.isVisible());
		// the mask's corner, outside the dialog
		MenuStage.fire(dialog.layerMask, InputEvent.Type.touchDown, new Vector2(10, 10));
		MenuStage.fire(dialog.layerMask, InputEvent.Type.touchUp, new Vector2(10, 10));
		// No stage means the dialog was taken off it.
		assertNull(dialog.getStage());
	}
}
