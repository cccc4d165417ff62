package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Actors of the bottom menu bar template "MainMenuBar": the bar's background, the group holding
 * the buttons, the indicator under the selected button and the four separators.
 */
public final class MenuBarLayout {
    public final int kind;
    public Actor bar;
    public Group group;
    public Actor indicator;
    public Actor separator1;
    public Actor separator2;
    public Actor separator3;
    public Actor separator4;

    public MenuBarLayout(int kind) {
        this.kind = kind;
    }

    /**
     * The background is found under "bg". Any missing name leaves its field null, so a template
     * with fewer separators leaves the later ones null.
     */
    public final void bindActors(Group root) {
        bar = root.findActor("bg");
        group = root.findActor("group");
        indicator = root.findActor("indicator");
        separator1 = root.findActor("separator1");
        separator2 = root.findActor("separator2");
        separator3 = root.findActor("separator3");
        separator4 = root.findActor("separator4");
    }
}
