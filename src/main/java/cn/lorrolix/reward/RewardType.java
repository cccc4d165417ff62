/*
 * Enumerates the reward kinds. Each holds a code string plus image paths for its static and flying
 * display, and all five constants use the same path for both.
 */
package cn.lorrolix.reward;

/**
 * 奖励类型
 * 
 */
public enum RewardType {
	coin("coin", "interface/coin", "interface/coin"),
	cash("cash", "interface/cash", "interface/cash"),
	energy("energy", "interface/energy", "interface/energy"),
	boosterA("boosterA", "interface/boosterHint", "interface/boosterHint"),
	boosterB("boosterB", "interface/boosterRefresh", "interface/boosterRefresh");

	public String code;
	/**显示的图像*/
	public String image;
	/**飞行时显示的图像*/
	public String flyImage;
	
	private RewardType(String code, String image, String flyImage){
		this.code = code;
		this.image = image;
		this.flyImage = flyImage;
	}
	
}
