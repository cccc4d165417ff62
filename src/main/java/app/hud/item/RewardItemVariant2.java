/*
 * Same reward item as SimpleRewardItem, but built from the simpleRewardItem2 layout.
 */
package app.hud.item;

import reward.RewardEntry;

public final class RewardItemVariant2 extends SimpleRewardItem {
	public RewardItemVariant2(RewardEntry rv) {
		super(rv);
	}

	@Override
	public final String getLayoutName() {
		return "simpleRewardItem2";
	}
}
