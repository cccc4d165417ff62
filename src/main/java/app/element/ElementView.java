/*
 * Plain element view that draws the atlas region named by the element type's image, using the
 * element's position, origin, scale and rotation.
 */
package app.element;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.core.ActorUtils;

/**
 * 元素视图.
 *
 */
public class ElementView {

    // 逻辑元素
    public final ElementActor element;
    // 区域
    public TextureAtlas.AtlasRegion region;

    /**
     * 创建视图.
     *
     * @param element 逻辑元素
     */
    public ElementView(ElementActor element) {
        this.element = element;
        region = ActorUtils.findRegion(element.info.type.getImageName());
    }

    public void draw(Batch batch) {
        // Draws a fixed 84 by 140 quad shifted 7 left (35 - 42), so an element at x 100 starts at
        // 93.
        batch.draw(region, element.getX() + 35 - 42, element.getY(),
                element.getOriginX(),
                element.getOriginY(),
                84, 140,
                element.getScaleX(),
                element.getScaleY(),
                element.getRotation());
    }
}
