/*
 * Sends the hinted elements to the game screen's hint panel. A lone MagnetElement goes to
 * showElement; any other list is wrapped as one group for showElements.
 */
package app.booster;

import java.util.ArrayList;
import java.util.List;

import app.ui2.GameScreen;

import app.game.element.MagnetElement;

import cn.lorrolix.triple.entity.ElementActor;

public final class ShowHintTask implements Runnable {
    public final HintController owner;
    public final List hintItems;

    public ShowHintTask(HintController owner, List hintItems) {
        this.owner = owner;
        this.hintItems = hintItems;
    }

    @Override
    public final void run() {
        // The list is never empty here, because HintController only schedules this task when it
        // found at least one item.
        if (hintItems.size() == 1 && hintItems.get(0) instanceof MagnetElement) {
            ElementActor item = (ElementActor)hintItems.get(0);
            ((GameScreen)owner.stage.getCondition()).hintPanel.showElement(item);
        } else {
            ArrayList groups = new ArrayList<>();
            groups.add(hintItems);
            ((GameScreen)owner.stage.getCondition()).hintPanel.showElements(groups);
        }
    }
}
