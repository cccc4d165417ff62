/*
 * Holds one parsed element catalog: its id, name key and tiles by grade.
 */
package app.catalog;

import java.util.List;

public final class ElementCatalogInfo {
    public String catalog; // mandatory
    public String nameKey; // mandatory
    public List<Tile> types; // mandatory
}
