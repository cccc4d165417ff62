/*
 * Group that loads the named tile layout and keeps the tile's MergeItemData in tileData; its
 * origin is centered so scaling and rotation pivot on the middle.
 */
package app.ui.merge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.core.UiBinder;

import merge.level.MergeItemData;

public final class TileItem extends Group {
    public final MergeItemData tileData;

    public TileItem(String pic, MergeItemData data) {
        this.tileData = data;

        UiBinder.bind(this, pic);
        Image tile = findActor("tile");
        setOrigin(Align.center);
    }
}
