/*
 * Scales a loaded level's counts and limits down to 70 percent once the base loader has filled
 * LevelData from the map definition. Ice and lock counts are always scaled. Candy, sand, time,
 * move, box, goal and score2 are scaled only when positive. Any positive grass count is cleared to
 * zero.
 */
package app.difficulty;

import cn.lorrolix.entities.TiledMapDefinition;
import cn.lorrolix.triple.entity.LevelData;

import app.level.LevelLoader;

import app.core.GameLog;

public final class EasyDifficultyAdjuster extends LevelLoader {

    /**
     * Factor applied to each scaled field; the cast to int truncates toward zero, so 5 becomes 3
     * (3.5 cut down) and 1 becomes 0.
     */
    private static final float PROBABILITY = 0.7f;

    @Override
    public final void parseProperties(TiledMapDefinition mapDef, LevelData levelData) {
        // Must run first so that every field read below already holds the value parsed from the
        // map.
        super.parseProperties(mapDef, levelData);
        int oldMaxTypes = levelData.iceCount;
        // Unlike the fields below, this and lockCount have no positive check, so a zero stays zero
        // and a negative value is scaled too.
        levelData.iceCount = (int) (oldMaxTypes * PROBABILITY);
        int oldObjectCount = levelData.lockCount;
        levelData.lockCount = (int) (oldObjectCount * PROBABILITY);
        int oldCandyCount = levelData.candyCount;
        if (oldCandyCount > 0) {
            levelData.candyCount = (int) (oldCandyCount * PROBABILITY);
        }
        int oldSandCount = levelData.sandCount;
        if (oldSandCount > 0) {
            levelData.sandCount = (int) (oldSandCount * PROBABILITY);
        }
        int oldTimeLimit = levelData.timeLimit;
        if (oldTimeLimit > 0) {
            levelData.timeLimit = (int) (oldTimeLimit * PROBABILITY);
        }
        int oldMoveLimit = levelData.moveLimit;
        if (oldMoveLimit > 0) {
            levelData.moveLimit = (int) (oldMoveLimit * PROBABILITY);
        }
        int oldGrassCount = levelData.grassCount;
        if (oldGrassCount > 0) {
            // Grass is removed outright rather than scaled.
            levelData.grassCount = 0;
        }
        int oldBoxCount = levelData.boxCount;
        if (oldBoxCount > 0) {
            levelData.boxCount = (int) (oldBoxCount * PROBABILITY);
        }
        int oldGoalCount = levelData.goalCount;
        if (oldGoalCount > 0) {
            levelData.goalCount = (int) (oldGoalCount * PROBABILITY);
        }
        int oldScore2 = levelData.score2;
        if (oldScore2 > 0) {
            levelData.score2 = (int) (oldScore2 * PROBABILITY);
        }

        GameLog.debug("oldMaxType=" + oldMaxTypes + ",newMaxTypes=" + levelData.iceCount + ",oldObjectCount=" + oldObjectCount + ",newObjectCount=" + levelData.lockCount);
    }
}
