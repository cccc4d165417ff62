package views;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Views of a dialog layout. Variant 4, the lottery reward: the multiplier label and its group, the
 * amount label and the reward image.
 */
public final class DialogViews {
	public final int variant;
	public Actor multiplierLabel;
	public Actor multiplierGroup;
	public Actor amountLabel;
	public Actor rewardImage;

	public DialogViews(int variant) {
		this.variant = variant;
	}

	public final void bind(Group group) {
		// lblMultiple is the multiplier label and reward the image; a name missing from the group
		// leaves its field null.
		multiplierLabel = group.findActor("lblMultiple");
		multiplierGroup = group.findActor("multipleGroup");
		amountLabel = group.findActor("lblAmount");
		rewardImage = group.findActor("reward");
	}
}
