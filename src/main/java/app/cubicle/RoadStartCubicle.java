/*
 * Road start cell: binds its layout into the element group, keeps a direction string that starts
 * as UP, and plays a create animation chosen by that direction, followed by idle.
 */
package app.cubicle;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import app.core.UiBinder;

/// 路桥起点
public final class RoadStartCubicle extends Cubicle {

    /** The layout's count label (cubicles still waiting) and start spine. */
    public final CubicleViews arrowHolder;
    /**
     * Read only by playCreateAnimation, which recognises UP, DOWN, LEFT and RIGHT.
     */
    public String direction;

    public RoadStartCubicle(final ElementCubicleInfo cubicleInfo) {
        super(cubicleInfo);
        this.direction = "UP";
        this.arrowHolder = new CubicleViews();

        UiBinder.bind(elementGroup, "roadStartCubicle");
        arrowHolder.bind(elementGroup);
    }

    /// 播放发车动画，然后回到 idle
    public final void playCreateAnimation(){

        // Any other direction string keeps this default, so it plays the same animation as UP.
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

        arrowHolder.spine.setAnimation(creatAnimationName, false);
        arrowHolder.spine.playAnimationSimple("idle",false);
    }
}
