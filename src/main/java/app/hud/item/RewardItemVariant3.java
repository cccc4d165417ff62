/*
 * SimpleRewardItem drawn with the simpleRewardItem3 layout; only the layout name differs.
 */
package app.hud.item;

import reward.RewardEntry;

public final class RewardItemVariant3 extends SimpleRewardItem {
	public RewardItemVariant3(RewardEntry rv) {
		super(rv);
	}

	@Override
	public final String getLayoutName() {
		return "simpleRewardItem3";
	}
}
