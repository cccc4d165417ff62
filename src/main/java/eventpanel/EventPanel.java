/*
 * Base panel for a reward event. Subclasses override refresh to fill the labels from current data
 * and confirm to grant amount, which MultiplyClickListener can scale by multiplier.
 */
package eventpanel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.StringUtils;

public abstract class EventPanel extends Group {

    public final String eventName;
    public int amount;
    public int multiplier;
    public Actor image;
    public Actor flyGroup;
    public Actor multipleGroup;
    public float elapsedTime;
    public Label numLabel;
    public Label addNumLabel;
    public Label multipleLabel;

    public EventPanel(String eventName) {
        this.multiplier = 1;
        this.eventName = eventName;
    }

    public void refresh() {

    }

    public void confirm() {

    }

    public void initUI() {
        // Child actors are looked up by name, so the panel's children must exist before this runs,
        // and flyGroup and multipleGroup must be found or the setVisible calls fail.
        this.numLabel = (Label) this.findActor("numLabel");
        this.addNumLabel = (Label) this.findActor("addNumLabel");
        this.image = this.findActor("img");
        this.flyGroup = this.findActor("flyGroup");
        this.multipleGroup = this.findActor("multipleGroup");
        this.multipleLabel = (Label) this.findActor("multipleLabel");
        this.flyGroup.setVisible(false);
        this.multipleGroup.setVisible(false);
        // The label shows multiplier as it is at this moment, which is why subclasses set it in
        // their constructors before initUI runs.
        StringUtils.setCountText("x", this.multiplier, this.multipleLabel);
    }

}
