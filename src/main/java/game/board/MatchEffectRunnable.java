package game.board;

import app.game.state.TimeBombActor;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.math.MathUtils;

import java.util.List;

/**
 * The clock of a road level when time bombs are about to go off: each of those fuses winds back up
 * by 5 (at most 20), then play resumes.
 */
public final class MatchEffectRunnable implements Runnable {
   public final GameStage stage;
   public final List<ElementActor> bombs;
   public final Runnable resume;

   public MatchEffectRunnable(GameStage stage, List<ElementActor> bombs, Runnable resume) {
      this.stage = stage;
      this.bombs = bombs;
      this.resume = resume;
   }

   @Override
   public final void run() {
      for (ElementActor bomb : this.bombs) {
         TimeBombActor fuse = bomb.effect;
         // Clamped to 0..20: a fuse at 18 goes to 20, not 23.
         fuse.fuse = MathUtils.clamp(fuse.fuse + 5, 0, 20);
         // The skeleton needs an animation named "idle" plus the fuse value, e.g. "idle20".
         fuse.setAnimation("idle" + fuse.fuse, true);
      }
      // Play resumes only after every fuse is set.
      this.resume.run();
   }
}
