/*
 * Keeps a dialog's start button, which bindActors finds by the name "start" in a given group. The
 * variant is set at construction and selects a switch branch, but both branches perform the same
 * lookups, so the variant does not change the result.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import app.widgets.LabeledButton;

public final class StartDialogViews {
    public final int variant;
    public LabeledButton startButton;

    public StartDialogViews(int i) {
        this.variant = i;
    }

    /**
     * Call this after the dialog's actors are added to the group. A missing "start" leaves
     * startButton null, and any cast here throws ClassCastException if the named actor has another
     * class.
     */
    public final void bindActors(Group group) {
        switch (this.variant) {
            case 0:
                Image image = (Image) group.findActor("dialogBg");
                Image image2 = (Image) group.findActor("titleBg");
                ImageButton imageButton = (ImageButton) group.findActor("close");
                this.startButton = (LabeledButton) group.findActor("start");
                break;
            default:
                Image image3 = (Image) group.findActor("dialogBg");
                Image image4 = (Image) group.findActor("titleBg");
                ImageButton imageButton2 = (ImageButton) group.findActor("close");
                this.startButton = (LabeledButton) group.findActor("start");
                break;
        }
    }
}
