package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actors of the home page (ui/page/main_page.xml): the island board's group with the button over
 * it that enters merge mode, the four panels around it (HUD counters on top, side buttons left
 * and right, level and merge buttons at the bottom) and the group shown in merge mode.
 */
public final class MainPageUi {
    public Group boardGroup;
    public Actor toggleButton;
    public Group topPanel;
    public Group leftPanel;
    public Group rightPanel;
    public Group bottomPanel;
    public Group mergeGroup;

    /**
     * Each call replaces every field. A name missing from the group leaves its field null, and the
     * names differ from the field names.
     */
    public final void bindActors(Group group) {
        boardGroup = group.findActor("boardGroup");
        toggleButton = group.findActor("toggle");
        topPanel = group.findActor("topGroup");
        leftPanel = group.findActor("leftGroup");
        rightPanel = group.findActor("rightGroup");
        bottomPanel = group.findActor("bottomGroup");
        mergeGroup = group.findActor("mergeGroup");
    }
}
