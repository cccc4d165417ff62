/*
 * Builds a two-cell element from the "grid2BElement" layout. It centres the tile image at the base
 * of eleGroup and records the second occupied cell as offset (1, 0) from the anchor.
 */
package app.ui.grid;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.catalog.Tile;
import app.core.ActorUtils;
import app.core.UiBinder;

// 两格元素块（偏移 1,0）
public final class Grid2BElement extends GridElement {

    public Image image;

    public Grid2BElement(Tile tile) {
        super(tile);

        UiBinder.bind(this, "grid2BElement");

        Group eleGroup = findActor("eleGroup");

        image = ActorUtils.imageOf(tile.image);

        eleGroup.addActor(image);
        float x = eleGroup.getWidth() / 2f - image.getWidth() / 2f;
        float y = 0;
        image.setPosition(x, y);

        // Only the extra cell is listed; the anchor cell itself is implied.
        offsets.add(new GridPoint2(1, 0));
    }
}
