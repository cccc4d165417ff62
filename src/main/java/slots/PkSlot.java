package slots;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.ActorUtils;
import app.core.UiBinder;
import players.PkUser;

/**
 * A seat of the PK matching grid: empty until a matched player is shown in it.
 */
public class PkSlot extends Group {
	public PkUser user;
	public final Group userGroup;

	public PkSlot() {
		// layoutName is overridable and called from the constructor, so an override must not read
		// its own class's fields.
		UiBinder.bind(this, layoutName());
		userGroup = findActor("userGroup");
		// Hidden until showAfter runs, or until setUser in OwnPkSlot.
		userGroup.setVisible(false);
	}

	public String layoutName() {
		return "pkSlot";
	}

	public void setUser(PkUser user) {
		this.user = user;
		String name = user.user.getDisplayName();
		((Label) findActor("nameLabel")).setText(name == null ? "" : name);
		String head = "common/" + user.user.getHeadPicFileName();
		// Without a region for the picture, the head image keeps what it showed before.
		if (ActorUtils.hasRegion(head)) {
			((Image) findActor("headImg")).setDrawable(ActorUtils.drawableOf(head));
		}
	}

	/**
	 * Shows the player after delay seconds, then runs shown.
	 */
	public void showAfter(float delay, Runnable shown) {
		// The seat is made visible before shown runs, so the callback sees it shown.
		addAction(Actions.delay(delay, Actions.sequence(Actions.run(() -> userGroup.setVisible(true)), Actions.run(shown))));
	}
}
