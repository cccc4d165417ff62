package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

/**
 * One holder reused for many unrelated roles; which of the three Object slots holds what depends
 * on the variant, so every cast of a slot assumes the caller set it up for that role.
 */
public final class AdViewHolder {
    // Selects which role the three slots below play
    public final int variant;
    public Object tertiary;
    public Object primary;
    public Object secondary;

    public AdViewHolder(int i) {
        this.variant = i;
    }

    /**
     * Fills the three slots from named children of the group; a missing name leaves that slot
     * null, and a child of another type fails the cast with ClassCastException.
     */
    public final void bindActors(Group group) {
        // Cases 0 to 6 each expect their own actor names; any other variant takes the default
        // layout.
        switch (this.variant) {
            case 0:
                this.primary = (Label) group.findActor("lbName");
                this.secondary = (Image) group.findActor("tagImg");
                this.tertiary = (SpineActor) group.findActor("spine");
                break;
            case 1:
                this.primary = (ImageButton) group.findActor("close");
                this.secondary = (LabeledButton) group.findActor("quit");
                this.tertiary = (LabeledButton) group.findActor("resume");
                break;
            case 2:
                this.secondary = (Group) group.findActor("imgGroup");
                this.tertiary = (LabeledButton) group.findActor("btnReceive");
                this.primary = (Label) group.findActor("lblTitle");
                break;
            case 3:
                this.primary = (Group) group.findActor("contentGroup");
                this.secondary = (Group) group.findActor("titleGroup");
                this.tertiary = (ImageButton) group.findActor("close");
                break;
            case 4:
                this.primary = (Label) group.findActor("progressLabel");
                this.secondary = (NinePatchProgressBar) group.findActor("rewardProgress");
                this.tertiary = (SpineActor) group.findActor("giftBox");
                break;
            case 5:
                this.primary = (Group) group.findActor("bgObjs");
                this.secondary = (Group) group.findActor("mergeContentGroup");
                this.tertiary = (Group) group.findActor("mergeGroup");
                break;
            case 6:
                this.tertiary = (ButtonLike) group.findActor("buy");
                this.secondary = (Image) group.findActor("bg");
                this.primary = (Label) group.findActor("lblText");
                break;
            default:
                this.primary = (Label) group.findActor("textLabel");
                this.secondary = (Image) group.findActor("bg");
                this.tertiary = (Image) group.findActor("img");
                break;
        }
    }
}
