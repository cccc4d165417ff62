/*
 * When an ad is ready, it marks the success dialog active, starts the cursor sliding back and
 * forth across the lottery group, and shows that group and the watch-ad button. With no ad ready,
 * nothing changes.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.player.AdManager;
import app.widgets.ButtonLike;

import app.ui3.AdSignalComponent;

public final class ShowBannerAnimation implements Runnable {

    public final TripleSuccessDialog owner;

    public ShowBannerAnimation(TripleSuccessDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TripleSuccessDialog owner = this.owner;
        owner.getClass();
        boolean adReady = AdManager.isAdReady();
        if (adReady) {
            owner.active = true;
            AdSignalComponent views = owner.views;
            // The travel distance is the group width minus the cursor width, so from the left edge
            // the cursor stops flush with the right edge; for example, 400 - 40 = 360.
            float width = ((Group) views.lotteryGroup).getWidth() - ((Image) views.cursor).getWidth();
            Actor generator = (Image) views.cursor;
            Interpolation.Pow pow3 = Interpolation.pow3;
            // slide the generator back and forth across the node forever
            RepeatAction loop = Actions.forever(Actions.sequence(Actions.moveBy(width, 0.0F, 2.0F, pow3), Actions.moveBy(-width, 0.0F, 2.0F, pow3)));
            // Each leg takes 2 seconds with pow3 easing, so one full back-and-forth takes 4
            // seconds.
            generator.addAction(loop);
            ((Group) views.lotteryGroup).setVisible(true);
            ((ButtonLike) views.watchAdButton).setVisible(true);
        }
    }
}
