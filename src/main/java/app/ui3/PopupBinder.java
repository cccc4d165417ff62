/*
 * Looks up a popup's label, background image and action image by name. Mode 0 reads textLabel, bg
 * and direct; any other mode reads label, img and ok.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PopupBinder {
   public Label messageLabel;
   public Image bgImage;
   public Image actionImage;
   // Picks the layout read by bindViews.
   public final int mode;

   public PopupBinder(int mode) {
      this.mode = mode;
   }

   /**
    * The fields stay null until this runs. Calling it again rebinds all three from the new group.
    */
   public final void bindViews(Group group) {
      switch(this.mode) {
      case 0:
         this.messageLabel = (Label)group.findActor("textLabel");
         this.bgImage = (Image)group.findActor("bg");
         this.actionImage = (Image)group.findActor("direct");
         break;
      default:
         this.messageLabel = (Label)group.findActor("label");
         this.bgImage = (Image)group.findActor("img");
         this.actionImage = (Image)group.findActor("ok");
      }

   }
}
