/*
 * Base for element views drawn with a Spine animation rather than an atlas region. The constructor
 * runs the base setup and then setupAnimation, so each subclass has filled animation before draw
 * uses it.
 */
package app.element;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.spine.SpineAnimation;

/**
 * 动画元素视图.
 */
public abstract class AnimatedElementView extends ElementView {

    public SpineAnimation animation;

    public AnimatedElementView(ElementActor elementActor) {
        super(elementActor);
        setupAnimation();
    }

    @Override
    public final void draw(Batch batch) {
        // Anchors the skeleton at the element's horizontal centre and bottom edge, e.g. x 100 and
        // width 70 give 135.
        animation.draw(batch,
                element.getX() + element.getWidth() / 2,
                element.getY(),
                element.getScaleX(),
                element.getScaleY(),
                element.getRotation(),
                batch.getColor()
        );
    }

    /**
     * 设置动画.
     */
    public abstract void setupAnimation();
}
