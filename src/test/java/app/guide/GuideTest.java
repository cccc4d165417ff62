package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import app.core.MenuStage;
import app.triple.TripleLevelTest;
import cn.lorrolix.frame.GameHolder;
import app.player.PlayerProfile;

/** Level 1's guide on a new player's first level: one framed drag after another, then it is done for good. */
public class GuideTest {
	private static Stage stage;
	private static Actor tile1;
	private static Actor tile2;
	private static Actor shelf;
	private static Actor shelf2;

	/** A new player's first start lands in level 1, whose host offers the level's guide. */
	@BeforeClass
	public static void startGame() {
		HeadlessGdx.start();
		PlayerProfile.getInstance().playerData.guideSeq.set(0);
		TripleLevelTest.startGame();
		stage = GameHolder.getScreen().getStage();
		shelf = stage.getRoot().findActor("ec_0_0");
		tile1 = stage.getRoot().findActor("a_1_0_0_0");
		tile2 = stage.getRoot().findActor("a_1_0_0_1");
		shelf2 = stage.getRoot().findActor("ec_2_0");
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			stage.act(1 / 60f);
		}
	}

	/** Drags from the middle of one actor to the middle of another, through the stage. */
	private static void drag(Actor from, Actor to) {
		MenuStage.fire(from, InputEvent.Type.touchDown, MenuStage.centre(from));
		MenuStage.fire(from, InputEvent.Type.touchDragged, MenuStage.centre(to));
		MenuStage.fire(from, InputEvent.Type.touchUp, MenuStage.centre(to));
	}

	@Test
	public void level1GuideFramesEachDragAndGoesAwayWhenDone() {
		GuideOverlay guide = GuideOverlay.getInstance();
		frames(2);
		assertTrue(guide.overlay.getStage() == stage);
		Label text = guide.overlay.findActor("textLabel");
		assertEquals("Drag the goods onto the shelf.", text.getText().toString());

		drag(tile1, tile1);
		assertEquals(guide.overlay.getStage(), stage);
		Texture piece = ((TextureRegionDrawable) ((Image) guide.overlay.getChildren().first()).getDrawable()).getRegion().getTexture();
		drag(tile1, shelf);
		assertNull(guide.overlay.getStage());
		// the step's frame pieces let their textures go with it
		assertEquals(0, piece.getTextureObjectHandle());
		frames(40);
		assertNotNull(guide.overlay.getStage());
		assertEquals("Three alike in the front row vanish!", ((Label) guide.overlay.findActor("textLabel")).getText().toString());

		drag(tile2, shelf2);
		frames(40);
		assertNull(guide.overlay.getStage());
		assertEquals(1, PlayerProfile.getInstance().playerData.guideSeq.get());
	}
}
