package shop;

import cn.lorrolix.entities.BuyTreasureType;

import java.util.ArrayList;

import reward.RewardEntry;

/**
 * One pack of the treasure cycle: its rewards, and the product to buy it with; a pack without a
 * type is free.
 */
public final class TreasurePack {
	public BuyTreasureType type;
	public final ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();

	public TreasurePack() {
	}

	public TreasurePack(BuyTreasureType type) {
		this.type = type;
	}
}
