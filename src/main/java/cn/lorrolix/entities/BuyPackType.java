/*
 * Catalogue of gift packs. Each constant holds a product id, a localisation key for its name, a
 * float price, an int flag and a discount label. Entries with no discount use an empty label
 * rather than null.
 */
package cn.lorrolix.entities;

/**
 * 购买送礼包类型
 */
public enum BuyPackType {
    pack_beginner("triplewings_beginner_pack", "vstring/pack_beginner", 1.99f, 0, "90% off"),
    pack_advanced("triplewings_advanced_pack", "vstring/pack_advanced", 6.99f, 0, "90% off"),
    pack_honor("triplewings_honor_pack", "vstring/pack_honor", 15.99f, 0, "90% off"),
    pack_apprentice("triplewings_apprentice_pack", "vstring/pack_apprentice", 2.99f, 0, ""),
    /**
     * The flag values used here are 0, 1 and 2, and only pack_pro and pack_champion set a nonzero
     * flag.
     */
    pack_pro("triplewings_pro_pack", "vstring/pack_pro", 4.99f, 1, "40% off"),
    pack_master("triplewings_master_pack", "vstring/pack_master", 9.99f, 0, ""),
    pack_champion("triplewings_champion_pack", "vstring/pack_champion", 19.99f, 2, "60% off"),
    pack_discount("triplewings_discount_pack", "vstring/label_discount_pack", 4.99f, 0, ""),
    /**
     * The trailing comma before the semicolon is legal Java, so new constants can be added above
     * it without editing other lines.
     */
    ;

    public String produceId;
    public String nameKey;
    public float price;
    public int flag;
    public String off;

    BuyPackType(String produceId, String nameKey, float price, int flag, String off) {
        this.produceId = produceId;
        this.nameKey = nameKey;
        this.price = price;
        this.flag = flag;
        this.off = off;
    }
}
