package app.views;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Views of a dialog layout by variant: 3, the avatar picker (confirm button, selection frame,
 * content group); 5, the island finished dialog (island image, claim button).
 */
public final class DialogViews {
	public final int variant;
	public Actor confirmButton;
	public Actor selectFrame;
	public Actor contentGroup;
	public Actor islandImage;
	public Actor claimButton;

	public DialogViews(int variant) {
		this.variant = variant;
	}

	public final void bind(Group group) {
		switch (variant) {
		case 3:
			confirmButton = group.findActor("confirm");
			selectFrame = group.findActor("selectFrame");
			contentGroup = group.findActor("contentGroup");
			break;
		// Every variant but 3 binds the island dialog's actors, not only 5; the fields of the
		// other branch stay null.
		default:
			islandImage = group.findActor("island");
			claimButton = group.findActor("claim");
			break;
		}
	}
}
