package app.ui.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import org.junit.Test;

import app.core.MenuStage;
import shop.DiscountPackDialog;

/** After a win: the pack offer names the next level and opens the discount pack. */
public class SuccessPackDialogTest {

	@Test
	public void theOfferNamesTheNextLevelAndOpensThePack() {
		Stage stage = MenuStage.get();
		LorroLix.billingService = null;
		SuccessPackDialog dialog = (SuccessPackDialog) new SuccessPackDialog(8).build(stage);
		assertEquals("Level 8", ((Label) dialog.findActor("levelLabel")).getText().toString());
		MenuStage.click(dialog.findActor("pack"));
		boolean packShown = false;
		for (Actor actor : stage.getActors()) {
			packShown |= actor instanceof DiscountPackDialog;
		}
		assertTrue(packShown);
	}
}
