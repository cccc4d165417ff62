package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Views of a reward item: its count label "lblCount" and its icon "img".
 */
public final class ItemViewBinder {
	public final int kind;
	public final int variant;
	public Actor label;
	public Actor image;

	public ItemViewBinder(int kind, int variant) {
		this.kind = kind;
		this.variant = variant;
	}

	/**
	 * findActor searches all descendants by name; either field is null when that name is not
	 * found.
	 */
	public final void bindViews(Group group) {
		label = group.findActor("lblCount");
		image = group.findActor("img");
	}
}
