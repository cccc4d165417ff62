/*
 * Spine actor for a two-state switch whose opened flag selects the looping idle animation.
 */
package app.game.state;

import app.widgets.SpineActor;

// 开关 Actor（可切换开/关状态）
public final class SwitchActor extends SpineActor {
    /** 开关是否已打开 */
    public boolean opened;

    /** 构造开关（opened=true 时初始为打开状态） */
    public SwitchActor(boolean opened) {
        super("game/switch");
        this.opened = opened;
        setAnimation(opened ? "idleOpen" : "idleClose", true);
    }

    /** 切换开关状态（打开↔关闭，带一次性动画过渡） */
    public final void toggle() {
        // The transition is chosen from the state before the flip: an open switch plays close and
        // then idleClose, after which opened becomes false.
        if (opened) {
            setAnimation("close", false);
            playAnimationSimple("idleClose", true);
        } else {
            setAnimation("open", false);
            playAnimationSimple("idleOpen", true);
        }
        opened = !opened;
    }
}
