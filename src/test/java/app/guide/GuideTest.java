package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.MenuStage;
import app.player.PlayerProfile;

/** Level 1's guide on a new player's first level: one framed drag after another, then it is done for good. */
public class GuideTest {
	private static Stage stage;
	private static Actor tile1;
	private static Actor tile2;
	private static Actor shelf;
	private static Actor shelf2;

	@BeforeClass
	public static void startGame() {
		stage = MenuStage.get();
		shelf = named("ec_0_0", 100, 600);
		tile1 = named("a_1_0_0_0", 300, 600);
		tile2 = named("a_1_0_0_1", 400, 600);
		shelf2 = named("ec_2_0", 500, 600);
	}

	private static Actor named(String name, float x, float y) {
		Actor actor = new Actor();
		actor.setName(name);
		actor.setBounds(x, y, 100, 100);
		stage.addActor(actor);
		return actor;
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) {
			stage.act(1 / 60f);
		}
	}

	private static Actor clickLayer(GuideOverlay guide) {
		for (Actor child : guide.overlay.getChildren()) {
			for (EventListener listener : child.getListeners()) {
				if (listener instanceof DragToListener) {
					return child;
				}
			}
		}
		return null;
	}

	/** Drags from the middle of one actor to the middle of another on the guide's frame. */
	private static void drag(Actor layer, Actor from, Actor to) {
		float[][] points = {{from.getX(1), from.getY(1)}, {to.getX(1), to.getY(1)}, {to.getX(1), to.getY(1)}};
		InputEvent.Type[] types = {InputEvent.Type.touchDown, InputEvent.Type.touchDragged, InputEvent.Type.touchUp};
		for (int i = 0; i < 3; i++) {
			InputEvent event = new InputEvent();
			event.setType(types[i]);
			event.setStage(stage);
			event.setStageX(points[i][0]);
			event.setStageY(points[i][1]);
			event.setPointer(0);
			event.setButton(0);
			layer.fire(event);
		}
	}

	@Test
	public void level1GuideFramesEachDragAndGoesAwayWhenDone() {
		PlayerProfile.getInstance().playerData.guideSeq.set(0);
		final int[] done = {0};
		GuideOverlay guide = GuideOverlay.getInstance();
		guide.showGuide("game_1", stage.getRoot(), () -> done[0]++);
		frames(2);
		assertTrue(guide.overlay.getStage() == stage);
		Label text = guide.overlay.findActor("textLabel");
		assertEquals("Drag the goods onto the shelf.", text.getText().toString());

		Actor layer = clickLayer(guide);
		drag(layer, tile1, tile1);
		assertEquals(guide.overlay.getStage(), stage);
		drag(layer, tile1, shelf);
		assertNull(guide.overlay.getStage());
		frames(40);
		assertNotNull(guide.overlay.getStage());
		assertEquals("Three alike in the front row vanish!", ((Label) guide.overlay.findActor("textLabel")).getText().toString());

		drag(clickLayer(guide), tile2, shelf2);
		assertNull(guide.overlay.getStage());
		assertEquals(1, done[0]);
		assertEquals(1, PlayerProfile.getInstance().playerData.guideSeq.get());

		guide.showGuide("game_1", stage.getRoot(), () -> done[0]++);
		frames(40);
		assertEquals(2, done[0]);
		assertNull(guide.overlay.getStage());
		assertFalse(guide.overlay.hasParent());
	}
}
