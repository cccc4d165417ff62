/*
 * Spine actor showing a countdown bomb over an element. The fuse count picks a looping idle
 * animation, draw keeps the actor 35 units right of the element with the element's colour, and
 * playDelayed wraps an animation switch in a timed action.
 */
package app.game.state;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

import app.core.ActorUtils;
import app.widgets.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

public final class TimeBombActor extends SpineActor {
    /** 关联的元素 Actor */
    public ElementActor element;

    /** 倒计时数（1~20） */
    public int fuse;

    /** 构造炸弹 Actor */
    public TimeBombActor(int fuseCount) {
        super("game/timeBomb");
        // Out-of-range counts are clamped, so 0 becomes 1 and 25 becomes 20, and the idle name
        // always lies between idle1 and idle20.
        this.fuse = MathUtils.clamp(fuseCount, 1, 20);
        setAnimation("idle" + this.fuse, true);
        ActorUtils.centerOrigin(this);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Without a linked element, the actor draws wherever it was last placed.
        if (this.element != null) {
            setX(this.element.getX() + 35.0F);
            setY(this.element.getY());
            setColor(this.element.getColor());
        }
        super.draw(batch, parentAlpha);
    }

    /** 播放动画，返回的并行动作持续 0.4 秒 */
    public final ParallelAction playDelayed(String animation, boolean loop) {
        AnimationTask runnable = new AnimationTask(this, animation, loop);
        RunnableAction seq = Actions.run(runnable);
        float delaySec = 0.4F;
        DelayAction delay = Actions.delay(delaySec);
        // In a parallel action the run fires on the first act, so the animation changes at once;
        // the 0.4 second delay only holds the action open, so a following step in a sequence waits
        // for it.
        return Actions.parallel(delay, seq);
    }
}
