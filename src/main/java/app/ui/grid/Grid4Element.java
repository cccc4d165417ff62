/*
 * Builds a four-cell element from the "grid4Element" layout and centres the tile image at the base
 * of eleGroup.
 */
package app.ui.grid;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.catalog.Tile;
import app.core.ActorUtils;
import app.core.UiBinder;

//  4格元素块
public final class Grid4Element extends GridElement {

    public Image image;

    public Grid4Element(Tile tile) {
        super(tile);

        UiBinder.bind(this, "grid4Element");
        Group eleGroup = findActor("eleGroup");

        image = ActorUtils.imageOf(tile.image);
        eleGroup.addActor(image);

        float x = eleGroup.getWidth() / 2f - image.getWidth() / 2f;
        float y = 0;
        image.setPosition(x, y);

        // Together with the anchor, these three offsets cover a 2x2 block spanning x -1..0 and y
        // 0..1, so the anchor is the corner with the larger x and smaller y.
        offsets.add(new GridPoint2(-1, 0));
        offsets.add(new GridPoint2(-1, 1));
        offsets.add(new GridPoint2(0, 1));
    }

}
