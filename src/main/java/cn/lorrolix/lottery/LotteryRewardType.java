/*
 * Lists the lottery reward kinds, each with two image paths, and maps an integer index to a kind.
 */
package cn.lorrolix.lottery;

import com.badlogic.gdx.math.MathUtils;

public enum LotteryRewardType{
	cash("777/imgCash","777/imgCash2"),
	coin("777/imgIcon","777/imgIcon2"),
	energy("777/imgEnergy","777/imgEnergy2"),
	key("777/imgKey","777/imgKey2"),//钥匙
	jackPot("777/imgJackPot","777/imgJackPot2"),
	doubt("777/imgDoubt","777/imgDoubt2"),//问号
	boosterA("777/imgHint","777/imgHint2"),//指引
	boosterB("777/imgRefresh","777/imgRefresh2"),
	;
	
	public String image1,image2;
	private LotteryRewardType(String image1,String image2){
		this.image1 = image1;
		this.image2 = image2;
	}
	
	/**
	 * Out-of-range indices are clamped rather than rejected. For example, getType(-3) gives cash
	 * and getType(20) gives boosterB, the last of eight. Reordering the constants changes which
	 * kind each index returns.
	 */
	public static LotteryRewardType getType(int i){
		i = MathUtils.clamp(i, 0, LotteryRewardType.values().length - 1);
		return LotteryRewardType.values()[i];
	}
}
