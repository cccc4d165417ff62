package rules;

import cn.lorrolix.entities.BoosterType;

/**
 * The booster panel of a level, as the boosters see it: a booster that did its work is used up.
 */
public interface GameRules {
    /**
     * Called once a booster has done its work, to use it up.
     */
    void useBooster(BoosterType type);

    /** Shows the player's counts of the boosters again. */
    void setUp();
}
