/*
 * Draws a progress bar from two atlas regions tinted by backColor and frontColor. The background
 * stretches across the bounds. The fill shows only the part of its region that matches the
 * progress rate, so the texture is cropped rather than squashed.
 */
package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

public class TexturedProgressBar extends BaseProgressBar {

    public final TextureRegion background;

    /**
     * Fill region; NinePatchProgressBar also builds its fill patch from it.
     */
    public final TextureRegion progress2;

    public TexturedProgressBar(float range, TextureAtlas.AtlasRegion backTexture, TextureAtlas.AtlasRegion progressTexture) {
        super(range);
        this.background = backTexture;
        this.progress2 = progressTexture;
    }

    @Override
    public void drawBackground(Batch batch, float parentAlpha) {

        if (background != null) {
            batch.setColor(backColor.r, backColor.g, backColor.b, backColor.a * getColor().a * parentAlpha);
            batch.draw(background, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void drawHorizontal(Batch batch, float parentAlpha) {
        if (progress2 != null) {
            batch.setColor(frontColor.r, frontColor.g, frontColor.b, frontColor.a * getColor().a * parentAlpha);
            // Destination and source shrink by the same rate. For example, rate 0.4 with bar width
            // 200 and region width 100 draws 80 units from the left 40 texels, with the texel
            // count cast down to a whole number.
            batch.draw(progress2.getTexture(),
                    getX(), getY(),
                    getWidth() * getProgressRate(), getHeight(),
                    progress2.getRegionX(), progress2.getRegionY(),
                    (int) (progress2.getRegionWidth() * getProgressRate()), progress2.getRegionHeight(),
                    false, false);
        }
    }

    @Override
    public void drawVertical(Batch batch, float parentAlpha) {
        if (progress2 != null) {
            batch.setColor(frontColor.r, frontColor.g, frontColor.b, frontColor.a * getColor().a * parentAlpha);
            // The source starts (1 - rate) of the way down the region. For example, height 50 at
            // rate 0.4 skips 30 texels and takes the bottom 20, drawn upward from the bar's bottom
            // edge.
            batch.draw(progress2.getTexture(),
                    getX(), getY(),
                    getWidth(), getHeight() * getProgressRate(),
                    progress2.getRegionX(), progress2.getRegionY() + (int) (progress2.getRegionHeight() * (1 - getProgressRate()) * 1),
                    progress2.getRegionWidth(), (int) (progress2.getRegionHeight() * getProgressRate()),
                    false, false);
        }
    }
}
