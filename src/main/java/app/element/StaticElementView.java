/*
 * Element view that draws only its atlas region, with no animation.
 */
package app.element;

import cn.lorrolix.triple.entity.ElementActor;

/**
 * 静态元素视图.
 */
public final class StaticElementView extends ElementView {

    public StaticElementView(ElementActor element) {
        super(element);
    }
}
