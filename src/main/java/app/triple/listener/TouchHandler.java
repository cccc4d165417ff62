/*
 * Callbacks that check whether an element can be placed and report when elements are added or
 * cleared.
 */
package app.triple.listener;

import cn.lorrolix.triple.entity.ElementActor;

public interface TouchHandler {

    boolean canPlace(ElementActor element);

    void onEntityAdded(ElementActor element);

    void onClear();
}
