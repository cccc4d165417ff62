/*
 * Ends the running guide at once: a click plays the button sound, then GuideOverlay.finish removes
 * the overlay, saves the guide's type as the player's guideSeq so it is passed over later, and
 * runs its callback.
 */
package app.guide;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.level2.GuideDefinition;

/** Skip (or confirm) ends the whole guide. */
public class GuideDismissListener extends ClickListener {
	public final GuideOverlay owner;
	public final GuideDefinition guide;

	public GuideDismissListener(GuideOverlay owner, GuideDefinition guide) {
		this.owner = owner;
		this.guide = guide;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		owner.finish();
	}
}
