/*
 * A ground cell actor that draws the shared "mergeCommon/tileGround" region in a checkerboard of
 * light and dark colours chosen from its grid coordinates.
 */
package app.ui.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;

public final class GroundTile extends Actor {

    public final int gridX;
    public final int gridY;
    public final TextureAtlas.AtlasRegion tileRegion;

    public GroundTile(int x, int y) {
        gridX = x;
        gridY = y;
        tileRegion = ActorUtils.findRegion("mergeCommon/tileGround");
        setSize(160.0F, 90.0F);
        setOrigin(Align.center);
        // The name encodes the coordinates, for example ground_3_2, so a cell can be found by
        // name.
        setName("ground_" + x + "_" + y);
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        // 棋盘格交替着色
        Color tileColor = TileColors.lightColor;
        // The colour is light when gridX and gridY have the same parity and dark otherwise. So
        // (0,0) and (1,1) are light, and (1,0) and (0,1) are dark. Negative odd values give a
        // remainder of -1, which still counts as odd.
        if (gridY % 2 == 0) {
            if (gridX % 2 == 0) {
                tileColor = TileColors.lightColor;
            } else {
                tileColor = TileColors.darkColor;
            }
        } else {
            if (gridX % 2 == 0) {
                tileColor = TileColors.darkColor;
            } else {
                tileColor = TileColors.lightColor;
            }
        }
        batch.setColor(tileColor.r, tileColor.g, tileColor.b, tileColor.a * parentAlpha);
        // The drawn size is fixed at 160x90 even if the actor is resized; scale and rotation are
        // still applied about the origin.
        batch.draw(tileRegion, getX(), getY(), getOriginX(), getOriginY(), 160.0F, 90.0F, getScaleX(), getScaleY(), getRotation());
    }
}
