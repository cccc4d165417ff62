package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.LabeledButton;

/**
 * Holder of dialog actors, filled by the caller; kind 2 binds the home page's "btnLevel"
 * template: the group and button of a normal level and those of a special level.
 */
public final class DialogViews {
    public int kind;
    public Group headerGroup;
    public Label titleLabel;
    public Image leftImage;
    public Image rightImage;
    public Group bodyGroup;
    public LabeledButton cancelButton;
    public LabeledButton confirmButton;
    public Group mainGroup;
    public Group altGroup;
    public LabeledButton mainLabel;
    public LabeledButton altLabel;

    public DialogViews() {
    }

    public DialogViews(int kind) {
        this.kind = kind;
    }

    public final void bindActors(Group group) {
        mainGroup = group.findActor("normalGroup");
        altGroup = group.findActor("specialGroup");
        mainLabel = group.findActor("normal");
        altLabel = group.findActor("special");
    }
}
