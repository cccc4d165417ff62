/*
 * Spine actor for a double covering. While its own visible flag is set, each draw places it 35
 * units right of its linked element at the element's y and copies the element's colour.
 */
package app.game.state;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.core.ActorUtils;
import app.widgets.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

// 覆盖层 Actor（跟随关联元素的位置与颜色绘制）
public final class DoubleCoveringActor extends SpineActor {
    /** 关联的方块元素 */
    public ElementActor element;

    /** 是否显示 */
    public boolean visible;
    public Stage stage;

    public DoubleCoveringActor(boolean visible) {
        super("game/dCovering");
        setAnimation("idle", true);
        ActorUtils.centerOrigin(this);
        this.visible = visible;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // This public field, not scene2d's isVisible, decides drawing here; when false, nothing is
        // drawn and the position is not updated.
        if (this.visible) {
            // With no element linked, the actor draws at its last position and colour.
            if (this.element != null) {
                setX(this.element.getX() + 35.0F);
                setY(this.element.getY());
                setColor(this.element.getColor());
            }
            super.draw(batch, parentAlpha);
        }
    }
}
