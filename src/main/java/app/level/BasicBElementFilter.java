/*
 * LevelGenerator variant whose basic element pool comes from ElementType.getBasicBElementTypes and
 * which never reports an element as overfull.
 */
package app.level;

import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;

import java.util.List;

public final class BasicBElementFilter extends LevelGenerator {

    @Override
    public List<ElementType> listBasicTypes() {
        return ElementType.getBasicBElementTypes();
    }

    @Override
    public boolean isOverfull(ElementCubicleInfo element) {
        return false;
    }

    @Override
    public boolean hasMatchableTriple(LevelData levelData) {
        // The || short-circuits, so findBoxedTriple is called only when findMatchingTriple returns
        // null.
        return findMatchingTriple(levelData) != null || findBoxedTriple(levelData) != null;
    }
}
