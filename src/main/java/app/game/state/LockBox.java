/*
 * Holds a looping idle lock Spine animation, plus the element and stage it belongs to;
 * LockResetTask clears the lock from the element.
 */
package app.game.state;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.spine.SpineAnimation;

// 锁定盒子
public final class LockBox {
    /** 骨骼动画 */
    public final SpineAnimation animation = new SpineAnimation("game/lock");

    /** 关联的元素 Actor */
    public ElementActor element;
    public Stage stage;

    public LockBox() {
        this.animation.setAnimation("idle", true);
    }
}
