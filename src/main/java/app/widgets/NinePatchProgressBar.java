/*
 * Draws a progress bar from the same atlas regions as TexturedProgressBar, but as nine-patches, so
 * the fill stretches its middle section instead of cropping the texture. Both patches share the
 * four border sizes passed in. The fill is anchored at the bottom-left and is never drawn smaller
 * than its fixed borders.
 */
package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class NinePatchProgressBar extends TexturedProgressBar {

    public int top;
    public int bottom;
    public int left;
    public int right;
    public NinePatch backgroundPatch;
    public NinePatch progressPatch;

    public NinePatchProgressBar(float range, TextureAtlas.AtlasRegion bgTexture, TextureAtlas.AtlasRegion progressTexture, int[] patches) {
        super(range, bgTexture, progressTexture);
        // The array is read as left, right, top, bottom and needs at least four entries; super has
        // already stored the regions that setPatchPadding builds from.
        setPatchPadding(patches[0], patches[1], patches[2], patches[3]);
    }


    @Override
    public final void drawBackground(Batch batch, float parentAlpha) {
        if (backgroundPatch != null) {
            Color c = backColor;
            // Final alpha combines the tint, the actor and the parent: for example, 1 x 0.5 x 0.8
            // draws at 0.4.
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            backgroundPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
        }
    }


    @Override
    public final void drawHorizontal(Batch batch, float parentAlpha) {
        if (progressPatch != null) {
            Color c = frontColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            float innerWidth = getWidth();
            float innerHeight = getHeight();
            // For example, rate 0.05 on a 200-wide bar gives 10; with borders of 12 and 12 this is
            // raised to 24, so some fill shows even at zero progress.
            float progressRight = getProgressRate() * innerWidth;
            // the patch cannot be drawn narrower than its fixed left and right parts
            if (progressRight < left + right) {
                progressRight = left + right;
            }
            progressPatch.draw(batch, getX(), getY(), progressRight, innerHeight);
        }
    }

    @Override
    public final void drawVertical(Batch batch, float parentAlpha) {
        if (progressPatch != null) {
            Color c = frontColor;
            batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
            float innerWidth = getWidth();
            float innerHeight = getHeight();
            // The fill grows upward from the bar's bottom edge, stretching the patch's middle
            // rows.
            float progressTop = getProgressRate() * innerHeight;
            // the patch cannot be drawn lower than its fixed top and bottom parts
            if (progressTop < top + bottom) {
                progressTop = top + bottom;
            }
            progressPatch.draw(batch, getX(), getY(), innerWidth, progressTop);
        }
    }

    /**
     * Rebuilds both patches from the stored regions. Without a background region only the fill
     * patch exists, and drawBackground then draws nothing.
     */
    public final void setPatchPadding(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        progressPatch = new NinePatch(progress2, this.left, this.right, this.top, this.bottom);
        if (background != null) {
            backgroundPatch = new NinePatch(background, this.left, this.right, this.top, this.bottom);
        }
    }
}
