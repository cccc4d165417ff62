/*
 * Immutable holder pairing a Cubicle with an index and enabled flag; the constructor's slot
 * argument becomes actor.
 */
package cn.lorrolix.triple.entity;

import app.cubicle.Cubicle;

public final class ActorRef {
    public final Cubicle actor;
    public final int index;
    public final boolean enabled;
    public ActorRef(Cubicle slot, int index, boolean enabled) {
        this.actor = slot;
        this.index = index;
        this.enabled = enabled;
    }
}
