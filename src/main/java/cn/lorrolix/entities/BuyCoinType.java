/*
 * Catalogue of coin products. Each constant pairs a product id string with an image path, a
 * granted count, a float price and an int flag. Subscription, ad-removal and free entries all use
 * a count of 1 and the coins1 image.
 */
package cn.lorrolix.entities;

/**
 * 购买金币类型
 */
public enum BuyCoinType {
    coins1("triplewings_coins1", "interface/coins1", 10, 0.99f, 0),
    coins2("triplewings_coins2", "interface/coins2", 56, 4.99f, 0),
    coins3("triplewings_coins3", "interface/coins3", 120, 9.99f, 1),
    coins4("triplewings_coins4", "interface/coins4", 300, 19.99f, 0),
    weekly("triplewings_weekly", "interface/coins1", 1, 1.99f, 0),
    monthly("triplewings_monthly", "interface/coins1", 1, 4.99f, 0),
    yearly("triplewings_yearly", "interface/coins1", 1, 19.99f, 0),
    removeAd("triplewings_noads", "interface/coins1", 1, 4.99f, 0),
    /**
     * This entry has price 0f and product id "free" rather than a triplewings_ id.
     */
    freeCoin("free", "interface/coins1", 1, 0f, 0)
    ;

    public String produceId;
    public String imageName;
    public int count;
    public float price;
    /**
     * Only coins3 sets this to 1; all other entries use 0.
     */
    public int flag;

    BuyCoinType(String produceId, String imageName, int count, float price, int flag) {
        this.produceId = produceId;
        this.imageName = imageName;
        this.count = count;
        this.price = price;
        this.flag = flag;
    }
}
