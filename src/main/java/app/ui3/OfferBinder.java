/*
 * Holds the actors of one shop line, which bindViews looks up by name in a scene2d group.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.ButtonLike;

/**
 * Views of the free-cash shop line (template freeCashLine).
 */
public final class OfferBinder {
   /**
    * The fields are typed Object, so callers must cast them back to Label, Group, ButtonLike or
    * Image before use.
    */
   public Object parent;
   public Object amount;
   public Object timesGroup;
   public Object countGroup;
   public Object tagGroup;
   public Object noAd;
   public Object watchAd;
   public Object picture;
   public Object reminder;
   public Object tagBackground;

   /**
    * Fills the fields from the line's actors; coinsLabel goes to parent.
    */
   public final void bindViews(Group group) {
      // Each cast throws ClassCastException when the actor with that name has another type. A name
      // that matches nothing leaves its field null.
      this.parent = (Label)group.findActor("coinsLabel");
      this.amount = (Label)group.findActor("numLabel");
      this.timesGroup = (Group)group.findActor("letfTimesGroup");
      this.countGroup = (Group)group.findActor("numGroup");
      this.tagGroup = (Group)group.findActor("tagGroup");
      this.noAd = (ButtonLike)group.findActor("noAd");
      this.watchAd = (ButtonLike)group.findActor("watchAd");
      this.picture = (Image)group.findActor("img");
      this.reminder = (Image)group.findActor("reminder");
      this.tagBackground = (Image)group.findActor("tagBg");
   }
}
