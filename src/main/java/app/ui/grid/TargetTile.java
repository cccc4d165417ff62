/*
 * Marks a grid cell with the "mergeCommon/tileTarget" region and carries a tileId. CloudElement
 * compares that id with its tile code to decide whether to show its fence. Unlike GroundTile, it
 * is tinted by the actor's own colour, so colour and alpha actions on it take effect.
 */
package app.ui.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.core.ActorUtils;

public final class TargetTile extends Actor {

    public final int gridX;
    public final int gridY;
    public final String tileId;
    public final TextureAtlas.AtlasRegion tileRegion;

    public TargetTile(int x, int y, String t) {
        gridX = x;
        gridY = y;
        tileId = t;
        tileRegion = ActorUtils.findRegion("mergeCommon/tileTarget");
        setSize(160.0F, 90.0F);
        setOrigin(Align.center);
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha) {
        Color color = this.getColor();
        // Multiplying by parentAlpha lets fades on parent groups carry through to this tile.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(tileRegion, getX(), getY(), getOriginX(), getOriginY(), 160.0F, 90.0F, getScaleX(), getScaleY(), getRotation());
    }

}
