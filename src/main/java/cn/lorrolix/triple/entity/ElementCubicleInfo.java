/*
 * Mutable description of one cell: type strings, position, layer, status flags and linked
 * ElementInfo entries. links is final and starts empty; toString prints only posX and posY.
 */
package cn.lorrolix.triple.entity;

import java.util.ArrayList;

public final class ElementCubicleInfo {
    public String subType;
    public String type;
    public int posX;
    public int posY;
    public int layer;
    public boolean highlighted;
    public boolean covered;
    public boolean locked;
    public boolean frozen;
    public boolean hidden;
    public boolean selected;
    public final ArrayList<ElementInfo> links;

    public ElementCubicleInfo() {
        this.links = new ArrayList<ElementInfo>();
    }

    @Override
    public String toString() {
        return "ElementCubicleInfo{posX=" + this.posX + ", posY=" + this.posY + "}";
    }
}
