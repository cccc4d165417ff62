/*
 * Mutable position, layer, type and string extras of one tile; the no-arg constructor leaves type
 * null, and extras starts empty.
 */
package cn.lorrolix.triple.entity;

import java.util.HashMap;
import java.util.Map;

public final class ElementInfo {
    public int posX;
    public int posY;
    public int layer;

    public ElementType type;
    public Map<String,String> extras = new HashMap<String, String>();
    public ElementInfo(ElementType type) {
        super();
        this.type = type;
    }
    public ElementInfo() {
        super();
    }


}
