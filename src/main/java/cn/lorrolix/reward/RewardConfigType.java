/*
 * Maps reward configuration keys to enum constants. Each constant stores its key in the public
 * type field, which here always equals the constant's own name, and the static lookup turns a key
 * back into its constant.
 */
package cn.lorrolix.reward;

public enum RewardConfigType {
	first_login_reward("first_login_reward"),//首次登陆奖励
	merge_reward("merge_reward"),//合并奖励
	trophy_reward("trophy_reward"),//奖杯奖励
	vip_daily_reward("vip_daily_reward"),//VIP每日奖励
	lottery_progress_reward("lottery_progress_reward"),//抽奖进度奖励
	phase_reward_1("phase_reward_1"),//阶段奖励
	phase_reward_2("phase_reward_2"),//阶段奖励
	phase_reward_3("phase_reward_3"),//阶段奖励
	phase_reward_4("phase_reward_4"),//阶段奖励
	phase_reward_5("phase_reward_5"),//阶段奖励
	phase_reward_6("phase_reward_6"),//阶段奖励
	pony_reward_1("pony_reward_1"),//PONY奖励
	pony_reward_2("pony_reward_2"),//PONY奖励
	pony_reward_3("pony_reward_3"),//PONY奖励
	pack_beginner("pack_beginner"),
	pack_advanced("pack_advanced"),
	pack_honor("pack_honor"),
	pack_apprentice("pack_apprentice"),
	pack_pro("pack_pro"),
	pack_master("pack_master"),
	pack_champion("pack_champion"),
	pack_discount("pack_discount"),
	;
	
	public String type;
	
	private RewardConfigType(String type){
		this.type = type;
	}
	
	/**
	 * Scans values() in declaration order and returns the first constant whose key equals the
	 * argument. An unknown key or a null argument finds no match, so the result is null.
	 */
	public static RewardConfigType getRewardConfigType(String type){
		for (RewardConfigType t : RewardConfigType.values()) {
			if(t.type.equals(type)){
				return t;
			}
		}
		return null;
	}
}
