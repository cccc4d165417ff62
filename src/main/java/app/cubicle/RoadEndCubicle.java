package app.cubicle;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import app.core.UiBinder;

import road.RoadHolder;

/// 路桥终点
public final class RoadEndCubicle extends Cubicle {

    /**
     * Arguments 5 and 0 go straight to the RoadHolder constructor.
     */
    public final RoadHolder roadHolder = new RoadHolder(5, 0);

    public RoadEndCubicle(final ElementCubicleInfo cubicleInfo) {
        super(cubicleInfo);
        // Binding the layout first lets attachTo find the actors it needs.
        UiBinder.bind(elementGroup, "roadEndCubicle");
        roadHolder.attachTo(elementGroup);
    }

}
