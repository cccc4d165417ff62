/*
 * Caches references to named child actors of a scene2d group so callers can reach them through
 * fields instead of repeating lookups. The constructor's mode chooses which of two name sets
 * bindViews reads. Mode 0 reads names such as lblProgress, progressBar and fingerClick; any other
 * value reads names such as coinsLabel, watchAd and reminder. Fields stay null until bindViews
 * runs, and a later call overwrites them from the new group.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

public final class DialogBinder {
   public Label valueLabel;
   public Label detailLabel;
   public Group noticeGroup;
   public Group stateGroup;
   public Group badgeGroup;
   public Actor primaryActor;
   public Actor secondaryActor;
   public Actor displayActor;
   public Actor hintActor;
   // Picks the layout read by bindViews.
   public final int mode;

   public DialogBinder(int mode) {
      this.mode = mode;
   }

   /**
    * findActor searches the group's descendants by name and returns null when nothing matches. A
    * cast lets null through, so a missing actor leaves its field null instead of failing here. An
    * actor of another type throws ClassCastException at its cast.
    */
   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.valueLabel = (Label)group.findActor("lblProgress");
         this.noticeGroup = (Group)group.findActor("commingSoonGroup");
         this.stateGroup = (Group)group.findActor("notOkGroup");
         this.badgeGroup = (Group)group.findActor("okGroup");
         this.detailLabel = (Label)group.findActor("lblCommingSoon");
         this.primaryActor = (Label)group.findActor("lblNewIsland");
         this.secondaryActor = (Label)group.findActor("lblTitle");
         this.displayActor = (NinePatchProgressBar)group.findActor("progressBar");
         this.hintActor = (SpineActor)group.findActor("fingerClick");
         LabeledButton background = (LabeledButton)group.findActor("bg");
         break;
      // Every mode other than 0, including negative values, lands here, so 1, -1 and 5 all read
      // the same names.
      default:
         this.valueLabel = (Label)group.findActor("coinsLabel");
         this.detailLabel = (Label)group.findActor("numLabel");
         this.noticeGroup = (Group)group.findActor("letfTimesGroup");
         this.stateGroup = (Group)group.findActor("numGroup");
         this.badgeGroup = (Group)group.findActor("tagGroup");
         this.primaryActor = (ButtonLike)group.findActor("noAd");
         this.secondaryActor = (ButtonLike)group.findActor("watchAd");
         this.displayActor = (Image)group.findActor("img");
         this.hintActor = (Image)group.findActor("reminder");
         Image tagBackground = (Image)group.findActor("tagBg");
      }

   }
}
