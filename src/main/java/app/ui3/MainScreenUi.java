package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actors of the hub screen's layout (ui/screen/main_screen.xml): the bottom menu bar's group and
 * the group that holds the five pages. MainScreen fills them.
 */
public final class MainScreenUi {
    /**
     * Both fields stay null until set from outside; this class sets nothing.
     */
    public Group bottomGroup;
    public Group pageGroup;
}
