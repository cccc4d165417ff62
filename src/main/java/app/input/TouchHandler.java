package app.input;

import cn.lorrolix.triple.entity.ElementActor;

/**
 * What the tiles of a board tell their controller: a tile is picked, a tile is dropped, the board
 * changed.
 */
public interface TouchHandler {
    void onSelect(ElementActor element);

    /**
     * Told after the board's tiles have changed.
     */
    void onBoardUpdate();

    boolean onTouchUp(ElementActor element);
}
