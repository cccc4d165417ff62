/*
 * Catalogue of six treasure packs, each holding only a product id and a float price, which rises
 * from 0.99 to 19.99.
 */
package cn.lorrolix.entities;

/**
 * 购买大礼包类型
 */
public enum BuyTreasureType {
    treasure_pack1("triplewings_treasure_pack1", 0.99f),
    treasure_pack2("triplewings_treasure_pack2", 2.99f),
    treasure_pack3("triplewings_treasure_pack3", 5.99f),
    treasure_pack4("triplewings_treasure_pack4", 9.99f),
    treasure_pack5("triplewings_treasure_pack5", 14.99f),
    treasure_pack6("triplewings_treasure_pack6", 19.99f)
    ;

    public String produceId;
    public float price;

    BuyTreasureType(String produceId, float price) {
        this.produceId = produceId;
        this.price = price;
    }
}
