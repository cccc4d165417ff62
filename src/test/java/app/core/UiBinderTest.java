/*
 * Checks the layout binder end to end. The class first starts the headless backend, loads the
 * fonts and binds the "allTags" layout into one static root group, which every test then reads.
 * The actor helper finds a node by name and asserts that it exists and has the expected class, so
 * each test can go straight on to check sizes, colours, nine-patch insets, text and the first
 * draw.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import app.widgets.ButtonLike;
import app.widgets.EscapeRoadView;
import app.widgets.LabeledButton;
import app.widgets.NinePatchProgressBar;
import app.widgets.PatchedImage;
import app.widgets.SpineActor;
import app.widgets.StyledLabel;

/** A layout with every tag the parser knows becomes the matching actors, as a screen binds it. */
public class UiBinderTest {
	private static Group root;

	@BeforeClass
	public static void bindLayout() {
		HeadlessGdx.start();
		LorroLix.resourceLoader.load("freefonts.xml");
		// Blocks until the queued font assets are loaded, before UiBinder builds any label from
		// them.
		LorroLix.resourceLoader.assetManager.finishLoading();
		root = new Group();
		UiBinder.bind(root, "allTags");
	}

	private static <T extends Actor> T actor(String name, Class<T> type) {
		Actor actor = root.findActor(name);
		assertNotNull(name, actor);
		// The message names the class that was actually built, which shows which tag the binder
		// mapped wrongly.
		assertTrue(name + " is " + actor.getClass(), type.isInstance(actor));
		return type.cast(actor);
	}

	@Test
	public void everyTagYieldsItsActorAndTheLayoutDraws() {
		assertEquals(480, root.getWidth(), 0);
		// getChildren counts only the root's direct children, so nested actors such as the word
		// inside the image button are not part of the 14.
		assertEquals(14, root.getChildren().size);
		actor("freeFontLabel", StyledLabel.class);
		actor("decrNinePatchProgressBar", EscapeRoadView.class);
		assertEquals("right", actor("spine", SpineActor.class).getCurrentAnimationName());

		// Drawing runs against the GL test double, so this checks only that the actors submit
		// geometry without throwing.
		SpriteBatch batch = new SpriteBatch();
		root.act(0.1f);
		batch.begin();
		root.draw(batch, 1);
		batch.end();
		// SpriteBatch resets renderCalls in begin and adds one for each flush that has vertices,
		// so a positive count means something was actually drawn.
		assertTrue(batch.renderCalls > 0);
	}

	@Test
	public void commonAttributesSetSizePositionAndVisibility() {
		Image image = actor("image", Image.class);
		assertEquals(5, image.getX(), 0);
		assertEquals(6, image.getY(), 0);
		assertEquals(40, image.getWidth(), 0);
		assertEquals(30, image.getHeight(), 0);
		assertEquals(new Color(1, 0, 0, 1), image.getColor());
		assertFalse(actor("group", Group.class).isTransform());
		// no x or y: centred in the parent
		Image centred = actor("ninePatch", Image.class);
		assertEquals(190, centred.getX(), 0);
		assertEquals(370, centred.getY(), 0);
	}

	@Test
	public void ninePatchInsetsKeepLeftRightTopBottom() {
		NinePatch patch = ((NinePatchDrawable) actor("ninePatch", Image.class).getDrawable()).getPatch();
		// The four insets are all different, so a swapped left/right or top/bottom pair fails
		// here.
		assertEquals(4, patch.getLeftWidth(), 0);
		assertEquals(6, patch.getRightWidth(), 0);
		assertEquals(8, patch.getTopHeight(), 0);
		assertEquals(10, patch.getBottomHeight(), 0);
		// The "tiled" tag gives an Image whose drawable is a PatchedImage, and its patch keeps the
		// same right and top insets.
		PatchedImage tiled = (PatchedImage) actor("tiled", Image.class).getDrawable();
		assertEquals(6, tiled.patch.right);
		assertEquals(8, tiled.patch.top);
		NinePatchProgressBar bar = actor("ninePatchProgressBar", NinePatchProgressBar.class);
		assertEquals(3, bar.right);
		assertEquals(4, bar.top);
	}

	@Test
	public void labelsCarryTextColourAndLocalisedStrings() {
		FntLabel label = actor("fntLabel", FntLabel.class);
		assertEquals("Level 1", label.getText().toString());
		assertEquals(new Color(0, 0, 1, 1), label.getColor());
		assertEquals(2, label.getFontScaleX(), 0);
		// A label, a labelled button and an icon button all resolve the same localised key to the
		// same text.
		assertEquals("Loading", actor("localizableLabel", Label.class).getText().toString());
		assertEquals("Loading", actor("localizableButton", LabeledButton.class).label.getText().toString());
		assertEquals("Loading", actor("iconLocalizableButton", ButtonLike.class).label.getText().toString());
		// a word drawn over a plain image button is the button's own child
		assertSame(actor("imageButton", ImageButton.class), actor("imageButtonWord", Label.class).getParent());
		assertEquals("Close", actor("imageButtonWord", Label.class).getText().toString());

		LabeledButton button = actor("textButton", LabeledButton.class);
		assertEquals("Play", button.label.getText().toString());
		assertEquals(new Color(1, 1, 0, 1), button.label.getColor());
		assertEquals(new Color(0, 1, 0, 1), button.background.getColor());
		assertEquals(5, button.paddingLeft, 0);

		ButtonLike icon = actor("iconTextButton", ButtonLike.class);
		// The icon's x and width come from the tag's own attributes, not from the button's
		// padding.
		assertEquals(4, icon.icon.getX(), 0);
		assertEquals(16, icon.icon.getWidth(), 0);
	}
}
