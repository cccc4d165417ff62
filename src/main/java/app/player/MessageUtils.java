package app.player;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.hud.item.RewardDialog;
import widget.TipPopup;

/**
 * Short messages to the player.
 */
public final class MessageUtils {
	private MessageUtils() {
	}

	/**
	 * Shows the message in a bubble in the middle of the stage, which fades away by itself.
	 */
	public static void showMessage(String message, Stage stage) {
		// The bubble is placed at the stage's centre, anchored with Align.top.
		TipPopup.show(message, stage.getWidth() / 2, stage.getHeight() / 2, Align.top, stage);
	}

	/**
	 * Shows the rewards in a bubble that points at the actor, then fades it away.
	 */
	public static void flyRewards(Actor actor, ArrayList rewards, Stage stage) {
		RewardDialog bubble = new RewardDialog(rewards);
		Vector2 top = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight()));
		// Centred over the actor and 20 above its top edge, using the bubble's unscaled width.
		bubble.setPosition(top.x - bubble.getWidth() / 2, top.y + 20);
		bubble.setScale(0);
		// The bubble grows from scale 0 in 0.2 s, stays 1.5 s, fades in 0.2 s and then leaves the
		// stage: 1.9 s in all. It grows from its origin, which is the bottom-left corner unless
		// set otherwise.
		bubble.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.2f), Actions.delay(1.5f), Actions.fadeOut(0.2f), Actions.removeActor()));
		stage.addActor(bubble);
	}
}
