package app.cubicle;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import app.core.UiBinder;
import app.ui3.FactoryHolder;
import app.widgets.SpineActor;

/// 路桥起点
public final class RoadStartCubicle extends Cubicle {

    public final FactoryHolder arrowHolder;
    public String direction;

    public RoadStartCubicle(final ElementCubicleInfo cubicleInfo) {
        super(cubicleInfo);
        this.direction = "UP";
        this.arrowHolder = new FactoryHolder(4);

        UiBinder.bind(elementGroup, "roadStartCubicle");
        arrowHolder.bindGroup(elementGroup);
    }

    /// 播放发车动画，然后回到 idle
    public final void playCreateAnimation(){

        // Starts with the up animation, so an unknown direction still plays "createU".
        String creatAnimationName = "createU";
        if("UP".equals(direction)){
            creatAnimationName = "createU";
        }else if("DOWN".equals(direction)){
            creatAnimationName = "createD";
        }else if("LEFT".equals(direction)){
            creatAnimationName = "createL";
        }else if("RIGHT".equals(direction)){
            creatAnimationName = "createR";
        }

        ((SpineActor) arrowHolder.source).setAnimation(creatAnimationName, false);
        ((SpineActor) arrowHolder.source).playAnimationSimple("idle",false);
    }
}
