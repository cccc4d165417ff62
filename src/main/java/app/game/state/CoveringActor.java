/*
 * Spine actor for a covering over a cubicle; it starts on the looping idle4 animation with
 * animFrame set to the matching 4.
 */
package app.game.state;

import app.cubicle.Cubicle;
import app.widgets.SpineActor;

public final class CoveringActor extends SpineActor {
    /** 关联的方块元素 */
    public Cubicle element;

    /** 当前动画帧 */
    public int animFrame;

    public CoveringActor() {
        super("game/covering");
        setAnimation("idle4", true);
        animFrame = 4;
    }
}
