/*
 * Animates a booster icon flying from the stage centre into its slot in the dialog's booster
 * panel, then applies the booster and runs a completion callback. The slot is looked up by using
 * the booster's code as an actor name. If no such actor exists, the animation and BoosterAction
 * are skipped and only the callback runs.
 */
package app.ui2;

import cn.lorrolix.entities.BoosterType;

import app.core.ActorUtils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

public final class BoosterFlyAction implements Runnable {
    public final BeginnerPackDialog owner;
    public final BoosterType booster;
    public final Runnable onFinish;

    public BoosterFlyAction(BeginnerPackDialog dialog,
            BoosterType type,
            ShowInterstitialAction callback) {
        this.owner = dialog;
        this.booster = type;
        this.onFinish = callback;
    }

    @Override
    public final void run() {
        BeginnerPackDialog dialog = this.owner;

        Group boosterPanel = dialog.boosterPanel;

        BoosterType boosterType = this.booster;
        String boosterCode = boosterType.code;

        // findActor matches by actor name, so the panel's slot has to be named with the booster
        // code for the flight to happen.
        Actor targetActor = boosterPanel.findActor(boosterCode);
        Runnable runnable = this.onFinish;
        if (targetActor != null) {
            String imageName = boosterType.image;
            Actor flyingImage = ActorUtils.imageOf(imageName);

            // Centring the origin makes the 2x starting scale and the later shrink happen around
            // the icon's middle rather than its corner.
            ActorUtils.centerOrigin(flyingImage);

            flyingImage.setScale(2.0F);

            Stage stage = dialog.stage;

            float initialX = stage.getWidth() / 2.0F;
            float initialY = stage.getHeight() / 2.0F;
            flyingImage.setPosition(initialX, initialY, Align.center);

            Actor stageActor = flyingImage;
            stage.addActor(stageActor);

            // Half the width and half the height give the slot's centre in its local coordinates.
            // That point is converted to stage coordinates so the icon, a stage child, can move
            // there.
            float itemWidth = targetActor.getWidth() / 2.0F;
            float itemHeight = targetActor.getHeight() / 2.0F;
            Vector2 vec = new Vector2(itemWidth, itemHeight);
            Vector2 stageTarget = targetActor.localToStageCoordinates(vec);

            DelayAction delayAction = Actions.delay(0.2F);

            float finalX = stageTarget.x;
            float finalY = stageTarget.y;
            Interpolation pow2 = Interpolation.pow2;
            float moveDuration = 0.3F;

            // Alignment 1 is Align.center, so the icon's centre lands on the slot centre. The move
            // and the scale both take 0.3 s with pow2 easing and run in parallel.
            MoveToAction moveAction = Actions.moveToAligned(finalX, finalY, 1, moveDuration, pow2);

            float scaleDuration = 0.3F;

            ScaleToAction scaleToAction = Actions.scaleTo(1.0F, 1.0F, scaleDuration, pow2);

            ParallelAction parallel = Actions.parallel(moveAction, scaleToAction);

            Runnable boosterRunnable = new BoosterAction(dialog, boosterType);
            RunnableAction handleBooster = Actions.run(boosterRunnable);

            RunnableAction finishCallback = Actions.run(runnable);

            RemoveActorAction removeAction = Actions.removeActor();

            // The order matters. After a 0.2 s pause and the flight, BoosterAction applies the
            // booster before the finish callback runs, and the icon is removed last.
            SequenceAction sequence = Actions.sequence(delayAction, parallel, handleBooster, finishCallback, removeAction);
            flyingImage.addAction(sequence);
        } else if (runnable != null) {
            runnable.run();
        }
    }
}
