/*
 * LevelGenerator variant whose basic element pool comes from ElementType.getBasicCElementTypes and
 * which never reports an element as overfull.
 */
package app.level;

import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;

import java.util.List;

public final class BasicAElementFilter extends LevelGenerator {

    @Override
    public List<ElementType> listBasicTypes() {
        return ElementType.getBasicCElementTypes();
    }

    @Override
    public boolean isOverfull(ElementCubicleInfo element) {
        return false;
    }

    @Override
    public boolean hasMatchableTriple(LevelData levelData) {
        // A level counts as matchable when either finder returns non-null; findBoxedTriple runs
        // only if findMatchingTriple found nothing.
        return findMatchingTriple(levelData) != null || findBoxedTriple(levelData) != null;
    }
}
