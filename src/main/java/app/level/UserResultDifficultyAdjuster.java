/*
 * Lowers a level's iceCount after base parsing, based on the player's stored results for that
 * level. It acts only when the level has no positioned items, the player has failed but never won,
 * and Config.disabled is false.
 */
package app.level;

import cn.lorrolix.entities.TiledMapDefinition;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelResultData;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Map;

import app.core.GameLog;

import app.player.PlayerProfile;

import app.config2.Config;

public final class UserResultDifficultyAdjuster extends LevelLoader {

    @Override
    public final void parseProperties(TiledMapDefinition mapDef, LevelData levelData) {
        super.parseProperties(mapDef, levelData);

        Map<GridPoint2, List<ElementInfo>> itemsByPosition = levelData.itemsByPosition;

        // A null map and an empty map are treated alike; levels with positioned items are left
        // unchanged.
        if (itemsByPosition == null || itemsByPosition.isEmpty()) {
            LevelResultData userResultData = PlayerProfile.getInstance().getTripleRecord(levelData.levelIndex);
            if (userResultData != null && userResultData.successTimes.intValue() <= 0 && !Config.disabled && userResultData.failTimes.intValue() > 0) {
                // ease levels that were only ever failed
                int percentage = userResultData.failTimes.intValue() / 3;

                int oldMaxTypes = levelData.iceCount;
                // The cut is failTimes / 3 in integer division, floored at 5: with 7 fails and
                // iceCount 12 the result is 10, and with iceCount 6 it is 5. A value already below
                // 5 is raised to 5.
                levelData.iceCount = Math.max(5, oldMaxTypes - percentage);
                GameLog.debug("processDifficultyByUserResultData() - oldMaxTypes=" + oldMaxTypes + ",newMaxTypes=" + levelData.iceCount);
            }
        }
    }
}
