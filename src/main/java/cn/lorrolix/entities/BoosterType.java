/*
 * Fixed catalogue of booster kinds. Each constant carries a code, an image path, localisation keys
 * for its name and description, three price fields and a level number, all set once through the
 * constructor. Getters cover only some fields; price5 and price10 are read straight from the
 * public fields.
 */
package cn.lorrolix.entities;

/**
 * 道具类型
 */
public enum BoosterType {
	boosterHint("HINT", "interface/boosterHint", "vgame/booster_hint", "vgame/booster_hint_desc", 3,13,24,11),
	boosterRefresh("REFRESH", "interface/boosterRefresh", "vgame/booster_refresh", "vgame/booster_refresh_desc", 3,13,24,26),
    /**
     * Every value except the code matches boosterRefresh, so code is the only field that tells
     * these two constants apart.
     */
    boosterAdd30Sec("Add30Sec", "interface/boosterRefresh", "vgame/booster_refresh", "vgame/booster_refresh_desc", 3,13,24,26),
	;
	
	public String code;
	public String image;
	public String name;
	public String desc;
	public int price;
    public int price5;
    public int price10;
	public int unlockedLevel;

    /**
     * Arguments map in order to code, image, name, desc, price, price5, price10 and unlockedLevel;
     * reordering the constant values silently changes meaning.
     */
    BoosterType(String code, String image, String name, String desc, int price, int price5, int price10, int unlockedLevel) {
		this.code = code;
		this.image = image;
		this.name = name;
		this.desc = desc;
		this.price = price;
        this.price5 = price5;
        this.price10 = price10;
		this.unlockedLevel = unlockedLevel;
	}

	public String getCode() {
		return code;
	}
	
	public String getDesc() {
		return desc;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}
	
	public int getPrice() {
		return price;
	}
	
	public int getUnlockedLevel() {
		return unlockedLevel;
	}
}
