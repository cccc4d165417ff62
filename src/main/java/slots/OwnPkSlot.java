package slots;

import players.PkUser;

/**
 * The player's own seat, shown at once.
 */
public final class OwnPkSlot extends PkSlot {
	@Override
	public String layoutName() {
		return "pkSlotOwn";
	}

	@Override
	public void setUser(PkUser user) {
		super.setUser(user);
		// Shown as soon as the user is set, unlike other seats, which wait for showAfter.
		userGroup.setVisible(true);
	}
}
