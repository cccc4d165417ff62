/*
 * Keeps three actor references typed as Object, so readers must cast each one to the type that the
 * chosen variant stored. Until bindGroup runs, all three are null.
 */
package app.ui3;

import app.widgets.LabeledButton;
import app.widgets.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds three actors of a cubicle or dialog layout; which ones depends on the variant.
 */
public class FactoryHolder {
    public final int variant;
    public Object items;
    public Object source;
    public Object arr;

    public FactoryHolder(int variant) {
        this.variant = variant;
    }

    /**
     * Fills the three fields from the group; the variant picks the actor names.
     */
    public final void bindGroup(Group g) {
        // Variants 0 to 3 each map to a fixed set of names, and any other value, including a
        // negative one, takes the default. The same field holds different types per variant: items
        // is a Group for 0, 2 and the default, a LabeledButton for 1 and a Label for 3.
        switch (this.variant) {
            case 0:
                this.items = (Group) g.findActor("eleGroup");
                this.arr = (SpineActor) g.findActor("bg");
                this.source = (SpineActor) g.findActor("spine");
                break;
            case 1:
                this.items = (LabeledButton) g.findActor("buy");
                this.arr = (Image) g.findActor("close");
                this.source = (Image) g.findActor("loading");
                break;
            case 2:
                this.items = (Group) g.findActor("bgGroup");
                this.arr = (Group) g.findActor("imgGroup");
                this.source = (Image) g.findActor("bg");
                break;
            // Variant 3 and the default put "numLabel" into different fields: items here, but
            // source in the default branch.
            case 3:
                this.items = (Label) g.findActor("numLabel");
                this.source = (Image) g.findActor("img");
                this.arr = (SpineActor) g.findActor("bg");
                break;
            default:
                this.source = (Label) g.findActor("numLabel");
                this.items = (Group) g.findActor("numGroup");
                this.arr = (SpineActor) g.findActor("spine");
                break;
        }
    }
}
