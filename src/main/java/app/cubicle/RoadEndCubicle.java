package app.cubicle;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import app.core.UiBinder;

/// 路桥终点
public final class RoadEndCubicle extends Cubicle {

    /** The layout's end spine. */
    public final CubicleViews roadHolder = new CubicleViews();

    public RoadEndCubicle(final ElementCubicleInfo cubicleInfo) {
        super(cubicleInfo);
        // Binding the layout first lets bind find the actors it needs.
        UiBinder.bind(elementGroup, "roadEndCubicle");
        roadHolder.bind(elementGroup);
    }

}
