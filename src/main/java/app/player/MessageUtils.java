package app.player;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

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
		TipPopup.show(message, stage.getWidth() / 2, stage.getHeight() / 2, Align.top, stage);
	}
}
