package app.game.state;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A "guessing" tile's cover: the tile is drawn with its guessing image instead of its own.
 */
public final class GuessingCover {
    /**
     * owner is the covered tile; region is the image drawn instead of its own.
     */
    public ElementActor owner;
    public TextureRegion region;
}
