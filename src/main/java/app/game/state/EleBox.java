/*
 * Holds a looping idle Spine animation for a box, plus the element and stage it belongs to;
 * EleBoxResetTask later breaks the element link.
 */
package app.game.state;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.spine.SpineAnimation;

public final class EleBox {
    /** 骨骼动画 */
    public final SpineAnimation animation = new SpineAnimation("game/eleBox");

    /** 关联的元素 Actor */
    public ElementActor element;
    public Stage stage;

    public EleBox() {
        this.animation.setAnimation("idle", true);
    }
}
