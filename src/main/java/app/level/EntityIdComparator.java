/*
 * Orders ElementCubicleInfo objects by ascending posX; any other argument type fails the cast with
 * ClassCastException.
 */
package app.level;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import java.util.Comparator;

public final class EntityIdComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ElementCubicleInfo element1 = (ElementCubicleInfo) o1;
        ElementCubicleInfo element2 = (ElementCubicleInfo) o2;
        return element1.posX - element2.posX;
    }
}
