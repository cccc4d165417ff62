/*
 * Catalogue of purchasable cash bundles, each holding an image path, the amount granted, a price
 * and two highlight flags. In the entries shown, cash3 is the only one marked popular and cash4
 * the only one marked best.
 */
package cn.lorrolix.entities;

/**
 * 购买金币类型
 */
public enum BuyCashType {
    cash1("interface/cash1", 10000, 10, false, false),
    cash2("interface/cash2", 56000, 50, false, false),
    cash3("interface/cash3", 120000, 100, true, false),
    cash4("interface/cash4", 388000, 200, false, true),
    /**
     * This entry costs 0 and reuses the cash4 image.
     */
    freeCash("interface/cash4", 500, 0, false, false)
    ;

    public String imageName;
    public int count;
    public int price;
    public boolean popular;
    public boolean best;

    BuyCashType(String imageName, int count, int price, boolean popular, boolean best) {
        this.imageName = imageName;
        this.count = count;
        this.price = price;
        this.popular = popular;
        this.best = best;
    }
}
