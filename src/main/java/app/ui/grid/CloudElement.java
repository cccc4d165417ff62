/*
 * Builds a grid actor from the "gridElement" layout: the tile image is centred inside eleGroup,
 * and the cover, fence, lock and max-level images start hidden. updateVisuals works out every
 * overlay from the inherited lock and covering fields, from the room's merge helper and from the
 * map lock at this cell. onReleased reveals a covered element through playCloudAnimation. That
 * method clears covering, fades rootGroup in, runs updateVisuals again once the fade ends and
 * spawns a "cloud" actor at the element's centre on the stage.
 */
package app.ui.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.catalog.Tile;
import app.core.ActorUtils;
import app.core.StageActors;
import app.core.UiBinder;
import placement.MapSearch;

/**
 * A grid actor that shows a tile image under a cloud cover. While covering is set, the cover
 * hides rootGroup.
 */
public class CloudElement extends GridActor {
    public Group rootGroup;
    public Image coverTile;
    public Image fenceImage;
    public Image lockImage;
    public Image levelTag;
    public Image image;

    public CloudElement(Tile tile) {
        super(tile);
        // The binding must run first, because the findActor lookups below expect the children
        // named in that layout.
        UiBinder.bind(this, "gridElement");
        rootGroup = findActor("eleGroup");
        coverTile = findActor("coveringTile");
        fenceImage = findActor("fences");
        lockImage = findActor("lockTile");
        levelTag = findActor("maxLevelTag");

        this.image = ActorUtils.imageOf(tile.image);

        ((Group) rootGroup).addActor(image);
        // Tiles with no gridType sit 15 units above the group's base, while typed tiles sit at 0.
        // For x, a group 160 wide holding an image 100 wide gives 80 - 50 = 30.
        float y = tile.gridType == null ? 15f : 0f;
        float x = ((Group) rootGroup).getWidth() / 2f - image.getWidth() / 2f;
        image.setPosition(x, y);

        ((Image) levelTag).setVisible(false);
        ((Image) coverTile).setVisible(false);
        ((Image) lockImage).setVisible(false);
        ((Image) fenceImage).setVisible(false);
    }

    @Override
    public final void updateVisuals() {
        if (lock != null) {
            image.setColor(Color.LIGHT_GRAY);
        } else {
            image.setColor(Color.WHITE);
        }
        if (covering != null) {
            ((Image) coverTile).setVisible(true);
            ((Group) rootGroup).setVisible(false);
        } else {
            ((Image) coverTile).setVisible(false);
            ((Group) rootGroup).setVisible(true);
        }
        // The lock icon shows only when the element is locked and not covered, since a covered
        // element hides rootGroup and shows only the cover.
        if (lock != null) {
            if (covering == null) {
                ((Image) lockImage).setVisible(true);
            } else {
                ((Image) lockImage).setVisible(false);
            }
        } else {
            ((Image) lockImage).setVisible(false);
        }

        MapSearch mapSearch = room.mergeHelper;
        Tile tile1 = mapSearch.findMaxLoadTiles(tile);
        // The level tag shows only when the merge helper's maximum tile for this tile equals the
        // tile itself.
        boolean isMax = (tile.equals(tile1));

        if (isMax) {
            ((Image) levelTag).setVisible(true);  // 与查找到的地块相同时显示标签
        } else {
            ((Image) levelTag).setVisible(false);
        }

        MapSearch mapSearch3 = room.mergeHelper;
        TargetTile targetTile = mapSearch3.map.findLock(gridX, gridY);
        // A fence applies when the map has a lock at this cell whose tileId matches this tile's
        // code, and only for tiles without a gridType.
        boolean excute = (targetTile != null && tile.code.equals(targetTile.tileId));
        if (excute && tile.gridType == null) {
            // The fade runs only when the fence goes from hidden to shown, so later updateVisuals
            // calls do not restart it from alpha 0.
            if (!((Image) fenceImage).isVisible()) {
                ((Image) fenceImage).setVisible(true);
                ((Image) fenceImage).getColor().a = 0f;
                ((Image) fenceImage).addAction(Actions.sequence(Actions.alpha(1f, 0.2f)));
            }
        } else {
            ((Image) fenceImage).setVisible(false);
        }

    }

    @Override
    public final void onReleased() {
        if (covering != null) {
            // A release on an uncovered element does nothing.
            playCloudAnimation();
        }
    }

    public void playCloudAnimation() {
        // Covering is cleared first so the updateVisuals run at the end of the fade shows
        // rootGroup and hides the cover. That run also grays the image again if lock is set.
        covering = null;
        image.setColor(Color.WHITE);
        ((Group) rootGroup).addAction(Actions.sequence(Actions.alpha(0f), Actions.visible(true), Actions.alpha(1f, 0.2f), Actions.run(new Runnable() {
            @Override
            public final void run() {
                CloudElement.this.updateVisuals();
            }
        })));
        // The element's centre is converted to stage coordinates so the cloud actor lands over
        // this cell whatever the parent transforms are.
        Vector2 point = localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
        StageActors.addActorAt("cloud", point.x, point.y, getStage());
    }
}
