/*
 * Binds HUD actors, found by name in a scene2d group, to Object fields. Mode 0 reads names such as
 * timeProgressBar, levelLabel and setting; any other mode reads names such as lblCapacity, energy
 * and progress. What a field holds depends on the mode. pendingKeys is an EscapeRoadView in mode 0
 * and an Image otherwise, clock is a Label or an Image, timerGroup is a Group or a
 * NinePatchProgressBar, and accessory is an ImageButton or a SpineActor. Callers must therefore
 * cast each field according to the mode.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.widgets.EscapeRoadView;
import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

/**
 * Untyped fields let one class act as a HUD view holder for two layouts.
 */
public final class TimerHudBinder {
   // 0 and 1 pick the layout read by bindViews.
   public final int mode;
   public Object pendingKeys;
   public Object head;
   public Object clock;
   public Object counter;
   public Object infoGroup;
   public Object statusGroup;
   public Object timerGroup;
   public Object badge;
   public Object accessory;

   public TimerHudBinder(int mode) {
      this.mode = mode;
   }

   /**
    * A name that matches nothing makes findActor return null and leaves that field null. An actor
    * of a different type throws ClassCastException at its cast.
    */
   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.pendingKeys = (EscapeRoadView)group.findActor("timeProgressBar");
         this.head = (Label)group.findActor("levelLabel");
         this.counter = (Label)group.findActor("numLabel");
         this.clock = (Label)group.findActor("timeLabel");
         this.infoGroup = (Group)group.findActor("levelGroup");
         this.statusGroup = (Group)group.findActor("targetGroup");
         this.timerGroup = (Group)group.findActor("timeGroup");
         Image hardIcon = (Image)group.findActor("iconHard");
         this.badge = (Image)group.findActor("unlimited");
         this.accessory = (ImageButton)group.findActor("setting");
         break;
      // Every mode except 0, negative values included, reads this layout.
      default:
         this.head = (Label)group.findActor("lblCapacity");
         this.counter = (Label)group.findActor("lblTime");
         this.infoGroup = (Group)group.findActor("openGroup");
         this.statusGroup = (Group)group.findActor("timeGroup");
         Image background = (Image)group.findActor("bg");
         this.badge = (Image)group.findActor("energy");
         this.pendingKeys = (Image)group.findActor("lock");
         this.clock = (Image)group.findActor("producer");
         this.timerGroup = (NinePatchProgressBar)group.findActor("progress");
         this.accessory = (SpineActor)group.findActor("light");
      }

   }
}
