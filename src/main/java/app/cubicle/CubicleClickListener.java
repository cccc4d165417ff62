/*
 * Handles taps on a cubicle. A touch sound plays every time, but more happens only while a
 * covering actor sits on top. If an ad is ready, an unlock dialog opens with the animating and
 * inputLocked2 flags raised, and both its confirm and close callbacks lower them. Confirm also
 * explodes the covering and hands off to CoveringSecondTask when the animation ends. Without a
 * ready ad, a "no ad available" tip appears instead.
 */
package app.cubicle;

import app.core.AudioPlayer;
import app.game.state.CoveringActor;
import app.game.state.CoveringSecondTask;
import app.player.AdManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import ui.promo.AdUnlockDialog;

import widget.TipPopup;

public final class CubicleClickListener extends ClickListener {
   public final Cubicle owner;

   public CubicleClickListener(Cubicle owner) {
      this.owner = owner;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      AudioPlayer.playSound("triple/sound.element.touchup");
      if(this.owner.topActor != null) {
         if(AdManager.isAdReady()) {
            // These flags stay raised until one of the dialog callbacks below clears them.
            this.owner.screen.getGameData().animating = true;
            this.owner.screen.getGameData().inputLocked2 = true;
            AdUnlockDialog dialog = (AdUnlockDialog) new AdUnlockDialog().build(this.owner.getStage());
            dialog.confirmCallback = new Runnable() {
               @Override
               public final void run() {
                  CubicleClickListener.this.owner.screen.getGameData().animating = false;
                  CubicleClickListener.this.owner.screen.getGameData().inputLocked2 = false;
                  // topActor is read again at confirm time, since it may have become null while
                  // the dialog was open.
                  CoveringActor coveringActor = CubicleClickListener.this.owner.topActor;
                  if(coveringActor != null) {
                     AudioPlayer.playSound("triple/sound.covering.explode");
                     coveringActor.setAnimationOnceWithCallback("explode", new CoveringSecondTask(coveringActor));
                  }
               }
            };
            dialog.setCloseCallback(new Runnable() {
               @Override
               public final void run() {
                  CubicleClickListener.this.owner.screen.getGameData().animating = false;
                  CubicleClickListener.this.owner.screen.getGameData().inputLocked2 = false;
               }
            });
         } else {
            // The tip is anchored at the cubicle's horizontal centre, 50 units above its bottom,
            // in stage coordinates.
            Vector2 pos = this.owner.localToStageCoordinates(new Vector2(this.owner.getWidth() / 2.0F, 50.0F));
            TipPopup.show(LorroLix.localization.getString("vstring/ad_no_ad_available"), pos.x, pos.y, 2, this.owner.getStage());
         }
      }

   }
}
