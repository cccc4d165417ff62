/*
 * Forwards gesture input on one element actor to that element. A press calls onTouch, a release
 * calls onRelease and a drag calls moveByStep, while taps are ignored.
 */
package app.game.factory;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public final class ElementGestureListener extends ActorGestureListener {
    public final ElementActor element;

    public ElementGestureListener(ElementActor element) {
        this.element = element;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        element.onTouch();
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        element.onRelease();
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // deltaX and deltaY are the movement since the previous pan event, so the element moves
        // step by step along with the drag.
        element.moveByStep(deltaX, deltaY);
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        // Taps are not handled.
    }
}
