/*
 * Static helpers that create an actor, place it at a given position and add it to a stage's root
 * or to a group; every one does nothing when the stage or group is null.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.widgets.SpineOneShotActor;
import app.particle.ParticleEffectActor;
import app.particle.ParticleEffects;

public final class StageActors {
   public static void addActorAt(String particleFile, float x, float y, Stage stage) {
      if(stage != null) {
         Group root = stage.getRoot();
         if(root != null) {
            // Each call builds a new effect from particleFile; actors are not reused.
            Actor actor = new ParticleEffectActor(new ParticleEffects.Effect(particleFile));
            actor.setPosition(x, y);
            root.addActor(actor);
         }
      }
   }

   public static void addButtonAt(String audio, float x, String name, float posX, float posY, Stage stage) {
      if(stage != null) {
         // Passes its x argument as SpineOneShotActor's float second argument and null as its
         // string argument.
         addButtonToGroup(audio, x, (String)null, name, posX, posY, stage.getRoot(), (Runnable)null);
      }

   }

   public static void addButtonToGroup(final String audio, float skeletonJsonScale, String x, String name, float posX, float posY, Group group, Runnable callback) {
      if(group != null) {
         // Arguments go to SpineOneShotActor in the order received; the addButtonToStage variants
         // pass 1.0F as skeletonJsonScale and null as x, and all but the listener variant pass a
         // null callback.
         Actor input = new SpineOneShotActor(audio, skeletonJsonScale, x, name, callback);
         input.setPosition(posX, posY);
         group.addActor(input);
      }
   }

   public static void addButtonToStage(String audio, String name, float posX, float posY, Stage stage) {
      if(stage != null) {
         addButtonToGroup(audio, 1.0F, (String)null, name, posX, posY, stage.getRoot(), (Runnable)null);
      }

   }

   public static void addButtonToStageWithListener(String audio, String name, float posX, float posY, Stage stage, Runnable callback) {
      if(stage != null) {
         addButtonToGroup(audio, 1.0F, (String)null, name, posX, posY, stage.getRoot(), callback);
      }

   }
}
