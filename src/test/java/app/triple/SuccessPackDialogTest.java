package app.triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.core.MenuStage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import org.junit.Test;

import app.dialog.TripleSuccessDialog;
import app.triple.TripleLevelTest.Host;
import app.ui.promo.SuccessPackDialog;
import shop.DiscountPackDialog;

/** After a win, the win dialog's Next offers the pack with the next level, and the pack opens the discount pack. */
public class SuccessPackDialogTest {

	@Test
	public void theOfferNamesTheNextLevelAndOpensThePack() {
		TripleLevelTest.startGame();
		LorroLix.billingService = null;
		Host host = new Host(1);
		host.clearLevelOne();
		host.play(6);
		MenuStage.click(host.dialog(TripleSuccessDialog.class).findActor("next"));
		SuccessPackDialog dialog = host.dialog(SuccessPackDialog.class);
		assertEquals("Level 2", ((Label) dialog.findActor("levelLabel")).getText().toString());
		MenuStage.click(dialog.findActor("pack"));
		assertNotNull(host.dialog(DiscountPackDialog.class));
	}
}
