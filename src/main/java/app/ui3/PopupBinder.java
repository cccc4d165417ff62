package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds a label and two images from one of two popup layouts.
 */
public final class PopupBinder {
   public Label label;
   public Image image;
   public Image indicator;
   // Picks the layout read by bindViews.
   public final int mode;

   public PopupBinder(int mode) {
      this.mode = mode;
   }

   /**
    * Mode 0 reads "textLabel"/"bg"/"direct"; any other value reads "label"/"img"/"ok".
    */
   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.label = (Label)group.findActor("textLabel");
         this.image = (Image)group.findActor("bg");
         this.indicator = (Image)group.findActor("direct");
         break;
      default:
         this.label = (Label)group.findActor("label");
         this.image = (Image)group.findActor("img");
         this.indicator = (Image)group.findActor("ok");
      }

   }
}
