/*
 * Builds the fixed reward lists the game hands out: treasure packs, spin prizes, shop packs, tier
 * prizes and two flat bundles. Each call returns a new list of new RewardEntry objects, so changes
 * to one result never reach another. getRewardCount reads one type's amount back out of such a
 * list. Only createTreasurePackRewards touches player state: it reads, and may reset, the treasure
 * pack index on PlayerProfile's singleton and rotates the pool so the pack at that index comes
 * first.
 */
package reward;

import cn.lorrolix.entities.BuyPackType;
import cn.lorrolix.entities.BuyTreasureType;
import cn.lorrolix.reward.RewardType;

import java.util.ArrayList;
import java.util.List;

import app.player.PlayerProfile;
import shop.TreasurePack;

public final class RewardTables {

	/**
	 * Scans in list order and returns the count of the first entry whose type equals rewardType,
	 * so later entries of the same type are ignored. Returns 0 when the type is absent or the list
	 * is empty. An entry with a null type throws, because equals is called on the entry's type.
	 */
	public static int getRewardCount(List<RewardEntry> rewardList, RewardType rewardType){
		for(RewardEntry rewardEntry : rewardList){
			if(rewardEntry.type.equals(rewardType)){
				return rewardEntry.count;
			}
		}
		return 0;
	}

	/**
	 * Builds an eighteen-pack pool in a fixed order. Every third pack (zero-based positions 2, 5,
	 * 8, 11, 14 and 17) is constructed with a BuyTreasureType from treasure_pack1 to
	 * treasure_pack6. Each of these holds coin plus booster A and B, growing from 10/3/3 up to
	 * 240/20/20. The two packs between each pair use the no-argument constructor and hold small
	 * coin, booster, cash or energy rewards. The pool is then rotated by the stored index before
	 * it is returned.
	 */
	public static ArrayList<TreasurePack> createTreasurePackRewards(){
		ArrayList<TreasurePack> treasurePackPool = new ArrayList<TreasurePack>();
		TreasurePack entry = null;

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.coin, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 1));
		treasurePackPool.add(entry);

		//treasure_pack1
		entry = new TreasurePack(BuyTreasureType.treasure_pack1);
		entry.rewards.add(new RewardEntry(RewardType.coin, 10));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 3));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 3));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.cash, 5000));
		entry.rewards.add(new RewardEntry(RewardType.energy, 20));
		treasurePackPool.add(entry);

		//treasure_pack2
		entry = new TreasurePack(BuyTreasureType.treasure_pack2);
		entry.rewards.add(new RewardEntry(RewardType.coin, 30));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 5));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 5));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.coin, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 1));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 1));
		treasurePackPool.add(entry);

		//treasure_pack3
		entry = new TreasurePack(BuyTreasureType.treasure_pack3);
		entry.rewards.add(new RewardEntry(RewardType.coin, 60));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 8));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 8));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.cash, 5000));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.coin, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		//treasure_pack4
		entry = new TreasurePack(BuyTreasureType.treasure_pack4);
		entry.rewards.add(new RewardEntry(RewardType.coin, 100));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 12));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 12));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.coin, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 1));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 1));
		treasurePackPool.add(entry);

		//treasure_pack5
		entry = new TreasurePack(BuyTreasureType.treasure_pack5);
		entry.rewards.add(new RewardEntry(RewardType.coin, 150));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 16));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 16));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.cash, 5000));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		entry = new TreasurePack();
		entry.rewards.add(new RewardEntry(RewardType.cash, 1));
		entry.rewards.add(new RewardEntry(RewardType.energy, 10));
		treasurePackPool.add(entry);

		//treasure_pack6
		entry = new TreasurePack(BuyTreasureType.treasure_pack6);
		entry.rewards.add(new RewardEntry(RewardType.coin, 240));
		entry.rewards.add(new RewardEntry(RewardType.boosterA, 20));
		entry.rewards.add(new RewardEntry(RewardType.boosterB, 20));
		treasurePackPool.add(entry);

		for(int ii=1; ii<=treasurePackPool.size(); ii++){
			entry = treasurePackPool.get(ii-1);
		}

		//rotate the pool
		int index = PlayerProfile.getInstance().playerData.treasurePackIndex.get();
		// A stored index at or past the pool size of 18 is set to 0 and flushed, so the pool
		// starts again from the first pack; a valid index is used unchanged. A negative index is
		// not reset here, and the loop below simply skips the rotation.
		if(index >= treasurePackPool.size()){
			PlayerProfile.getInstance().playerData.treasurePackIndex.set(0).flush();
			index = 0;
		}

		// Moves the head to the tail index times, a left rotation. With index 4 the list starts at
		// the cash 5000 / energy 20 pack, and the first four packs follow at the end. The size
		// stays 18, and each remove(0) shifts the whole list.
		for(int ii=0; ii<index; ii++){
			treasurePackPool.add(treasurePackPool.remove(0));
		}

		return treasurePackPool;
	}

	/**
	 * Fixed spin prize list: 50 energy and 2 of each booster, in that order.
	 */
	public static ArrayList<RewardEntry> createSpinRewards(){
		ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();

		rewards.add(new RewardEntry(RewardType.energy, 50));
		rewards.add(new RewardEntry(RewardType.boosterA, 2));
		rewards.add(new RewardEntry(RewardType.boosterB, 2));

		return rewards;
	}

	/**
	 * Every named case adds the same five types in the same order: coin, booster A, booster B,
	 * cash, energy. Any other BuyPackType value falls to default and yields an empty list rather
	 * than an error. A null packType throws when the switch evaluates it.
	 */
	public static ArrayList<RewardEntry> getShopPackRewards(BuyPackType packType){
		ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();

		switch (packType) {
			case pack_beginner:
				rewards.add(new RewardEntry(RewardType.coin, 100));
				rewards.add(new RewardEntry(RewardType.boosterA, 5));
				rewards.add(new RewardEntry(RewardType.boosterB, 5));
				rewards.add(new RewardEntry(RewardType.cash, 20000));
				rewards.add(new RewardEntry(RewardType.energy, 50));
				break;
			case pack_apprentice:
				rewards.add(new RewardEntry(RewardType.coin, 30));
				rewards.add(new RewardEntry(RewardType.boosterA, 3));
				rewards.add(new RewardEntry(RewardType.boosterB, 3));
				rewards.add(new RewardEntry(RewardType.cash, 50000));
				rewards.add(new RewardEntry(RewardType.energy, 50));
				break;
			case pack_pro:
				rewards.add(new RewardEntry(RewardType.coin, 50));
				rewards.add(new RewardEntry(RewardType.boosterA, 5));
				rewards.add(new RewardEntry(RewardType.boosterB, 5));
				rewards.add(new RewardEntry(RewardType.cash, 100000));
				rewards.add(new RewardEntry(RewardType.energy, 100));
				break;
			case pack_master:
				rewards.add(new RewardEntry(RewardType.coin, 100));
				rewards.add(new RewardEntry(RewardType.boosterA, 12));
				rewards.add(new RewardEntry(RewardType.boosterB, 12));
				rewards.add(new RewardEntry(RewardType.cash, 200000));
				rewards.add(new RewardEntry(RewardType.energy, 200));
				break;
			case pack_champion:
				rewards.add(new RewardEntry(RewardType.coin, 220));
				rewards.add(new RewardEntry(RewardType.boosterA, 30));
				rewards.add(new RewardEntry(RewardType.boosterB, 30));
				rewards.add(new RewardEntry(RewardType.cash, 500000));
				rewards.add(new RewardEntry(RewardType.energy, 400));
				break;
			case pack_discount:
				rewards.add(new RewardEntry(RewardType.coin, 30));
				rewards.add(new RewardEntry(RewardType.boosterA, 10));
				rewards.add(new RewardEntry(RewardType.boosterB, 10));
				rewards.add(new RewardEntry(RewardType.cash, 20000));
				rewards.add(new RewardEntry(RewardType.energy, 50));
				break;
			// pack_honor gives the most coin (800) and boosters (35 each) of any case, yet its
			// 200000 cash only matches pack_master and stays below pack_champion's 500000.
			case pack_honor:
				rewards.add(new RewardEntry(RewardType.coin, 800));
				rewards.add(new RewardEntry(RewardType.boosterA, 35));
				rewards.add(new RewardEntry(RewardType.boosterB, 35));
				rewards.add(new RewardEntry(RewardType.cash, 200000));
				rewards.add(new RewardEntry(RewardType.energy, 300));
				break;
			default:
				break;
		}

		return rewards;
	}

	/**
	 * Five coin and 3 of each booster; getLargeRewards starts with the same three entries.
	 */
	public static ArrayList<RewardEntry> getSmallRewards(){
		ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();
		rewards.add(new RewardEntry(RewardType.coin, 5));
		rewards.add(new RewardEntry(RewardType.boosterA, 3));
		rewards.add(new RewardEntry(RewardType.boosterB, 3));
		return rewards;
	}

	/**
	 * Tier 1 gives the most and tier 3 the least, each listing coin, both boosters, energy, then
	 * cash; tier 2, for example, gives 3 coin, 2 per booster, 20 energy and 2000 cash. Any
	 * tierIndex outside 1 to 3, including 0, returns an empty list.
	 */
	public static ArrayList<RewardEntry> getRewardsForTier(int tierIndex){
		ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();
		if (tierIndex == 1) {
			rewards.add(new RewardEntry(RewardType.coin, 6));
			rewards.add(new RewardEntry(RewardType.boosterA, 3));
			rewards.add(new RewardEntry(RewardType.boosterB, 3));
			rewards.add(new RewardEntry(RewardType.energy, 30));
			rewards.add(new RewardEntry(RewardType.cash, 3000));
		} else if (tierIndex == 2) {
			rewards.add(new RewardEntry(RewardType.coin, 3));
			rewards.add(new RewardEntry(RewardType.boosterA, 2));
			rewards.add(new RewardEntry(RewardType.boosterB, 2));
			rewards.add(new RewardEntry(RewardType.energy, 20));
			rewards.add(new RewardEntry(RewardType.cash, 2000));
		} else if (tierIndex == 3) {
			rewards.add(new RewardEntry(RewardType.coin, 1));
			rewards.add(new RewardEntry(RewardType.boosterA, 1));
			rewards.add(new RewardEntry(RewardType.boosterB, 1));
			rewards.add(new RewardEntry(RewardType.energy, 10));
			rewards.add(new RewardEntry(RewardType.cash, 1000));
		}
		return rewards;
	}

	/**
	 * After the small bundle's three entries it adds cash before energy, unlike the tier lists:
	 * 5000 cash and 30 energy.
	 */
	public static ArrayList<RewardEntry> getLargeRewards(){
		ArrayList<RewardEntry> rewards = new ArrayList<RewardEntry>();
		rewards.add(new RewardEntry(RewardType.coin, 5));
		rewards.add(new RewardEntry(RewardType.boosterA, 3));
		rewards.add(new RewardEntry(RewardType.boosterB, 3));
		rewards.add(new RewardEntry(RewardType.cash, 5000));
		rewards.add(new RewardEntry(RewardType.energy, 30));
		return rewards;
	}
	
}
