package shop;

import java.util.ArrayList;

import cn.lorrolix.entities.BuyTreasureType;
import reward.RewardEntry;

/**
 * One pack of the treasure queue: its rewards, and the product that buys it (none for a free pack).
 */
public final class TreasurePack {
	/**
	 * The list is final and is filled after construction.
	 */
	public final ArrayList<RewardEntry> rewards = new ArrayList<>();
	/**
	 * The no-argument constructor leaves this null, as for a free pack.
	 */
	public BuyTreasureType type;

	public TreasurePack() {
	}

	public TreasurePack(BuyTreasureType type) {
		this.type = type;
	}
}
