/*
 * Pairs a reward type with an amount and is the element of the reward lists RewardTables builds;
 * two entries are equal when both type and count match.
 */
package reward;

import cn.lorrolix.reward.RewardType;

public final class RewardEntry implements Comparable{
	public RewardType type;
	public int count;
	
	/**
	 * Leaves type null and count 0, so getRewardCount throws if it reaches an entry built this way
	 * before finding a match.
	 */
	public RewardEntry(){
	}
	
	public RewardEntry(RewardType type, int count) {
		super();
		this.type = type;
		this.count = count;
	}

	@Override
	public int compareTo(Object o) {
		RewardEntry another = (RewardEntry)o;
		return 0;
	}
	
	@Override
	public boolean equals(Object other) {
		if(this == other) return true;
		if (other != null && getClass() == other.getClass()) {
			RewardEntry another = (RewardEntry)other;
			// Both fields must match: a coin entry of 5 equals another coin entry of 5, but not
			// coin 10 or energy 5.
			if(this.count != another.count || this.type != another.type){
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "Reward{" +
				"type=" + type +
				", count=" + count +
				'}';
	}
}
