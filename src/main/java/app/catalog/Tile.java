/*
 * Holds one parsed element type of an ElementCatalogInfo. canBeMerged defaults to true only
 * through the parser; a Tile built directly starts with false.
 */
package app.catalog;

public final class Tile {
    public String code; // mandatory
    public int grade; // mandatory
    public String image; // mandatory
    public ElementCatalogInfo catalogInfo; // runtime
    public String gridType; // optional
    public int price; // optional
    public boolean canBeMerged; // optional ; default true

    @Override
    public final String toString() {
        // catalogInfo must be linked first, since reading catalogInfo.catalog through a null link
        // throws NullPointerException.
        return "ElementTypeInfo{" +
                "code='" + code + '\'' +
                ", grade=" + grade +
                ", image='" + image + '\'' +
                ", gridType='" + gridType + '\'' +
                ", catalog=" + catalogInfo.catalog +
                '}';
    }
}
