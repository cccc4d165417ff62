/*
 * Finds a panel's child actors by name and stores them in general slots. The constructor's kind
 * decides which names are looked up and what each slot holds.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.LabeledButton;

public final class PanelBinder {

	public PanelBinder(int kind) {
		this.kind = kind;
	}

	public final int kind;
	/**
	 * Typed Object because, depending on kind, the same slot holds a Label, Group, Image,
	 * ImageButton or LabeledButton. Callers must cast it to the type their kind puts there.
	 */
	public Object primaryLabel;
	public Object secondaryLabel;
	public Object tertiaryLabel;
	public Image primaryImage;
	public Object primaryButton;
	public Object secondaryButton;

	 /**
	  * Kind 0 and kind 1 each use their own set of actor names, and any other value falls to the
	  * default set. A name that is missing leaves its slot null, but an actor of the wrong class
	  * throws ClassCastException at its cast.
	  */
	 public final void bindActors(Group root) {

			switch (this.kind) {
			case 0:
                this.primaryLabel = (Label)root.findActor("textLabel");
                this.secondaryLabel = (Label)root.findActor("msgLabel");
                this.secondaryButton = (Group)root.findActor("msgGroup");
                this.tertiaryLabel = (Group)root.findActor("textGroup");
                this.primaryImage = (Image)root.findActor("close");
                this.primaryButton = (LabeledButton)root.findActor("submit");
				break;
			case 1:
                this.primaryLabel = (Label)root.findActor("rewardLabel");
                this.primaryImage = (Image)root.findActor("facebook");
                this.secondaryLabel = (Image)root.findActor("google");
                this.secondaryButton = (ImageButton)root.findActor("close");
                this.primaryButton = (LabeledButton)root.findActor("facebookLogin");
                this.tertiaryLabel = (LabeledButton)root.findActor("googleLogin");
				break;
			default:
                this.secondaryButton = (Group)root.findActor("music");
                this.tertiaryLabel = (Group)root.findActor("quit");
                this.primaryLabel = (Group)root.findActor("sound");
                this.primaryImage = (Image)root.findActor("switchMusic");
                this.secondaryLabel = (Image)root.findActor("switchSound");
                this.primaryButton = (ImageButton)root.findActor("close");
			}

		}
}
