package app.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

/**
 * The decreasing counterpart of TexturedProgressBar: the fill shows what is left, 1 - rate, and
 * empties from the start, so the part still shown is the far end of the front image (the right
 * part across, the top part upwards). A time bar fed the elapsed time is full at 0 and empty at
 * the maximum.
 */
public class ImageProgressBar extends BaseProgressBar {

    public final TextureRegion front;

    public final TextureRegion back;

    public ImageProgressBar(float max, TextureRegion front, TextureRegion back) {
        super(max);
        this.front = front;
        this.back = back;
    }

    /**
     * Draws the back and, at progress 0, the full fill too, because BaseProgressBar.draw only asks
     * for the fill above 0.
     */
    @Override
    public final void drawBackground(Batch batch, float parentAlpha) {
        if (back != null) {
            tint(batch, backColor, parentAlpha);
            drawBack(batch);
        }
        // The test is exact: any progress above 0 leaves the fill to BaseProgressBar.draw.
        if (progress == 0) {
            if (progressType == ProgressType.horizontal) {
                drawHorizontal(batch, parentAlpha);
            } else if (progressType == ProgressType.vertical) {
                drawVertical(batch, parentAlpha);
            }
        }
    }

    public void drawBack(Batch batch) {
        // The back is stretched over the whole actor, whatever the progress.
        batch.draw(back, getX(), getY(), getWidth(), getHeight());
    }

    public final void tint(Batch batch, Color c, float parentAlpha) {
        // Alpha is the product of the colour's, the actor's and the parent's alpha, so fading the
        // actor fades both parts. RGB comes from c only.
        batch.setColor(c.r, c.g, c.b, c.a * getColor().a * parentAlpha);
    }

    @Override
    public void drawHorizontal(Batch batch, float parentAlpha) {
        if (front != null) {
            tint(batch, frontColor, parentAlpha);
            // At rate 0.25 on a 100-pixel region the right 75 pixels are drawn over the right
            // three quarters of the bar.
            float rate = getProgressRate();
            // The cut is truncated to whole pixels: 0.333 of a 100-pixel region cuts 33.
            int cut = (int) (front.getRegionWidth() * rate);
            batch.draw(front.getTexture(),
                    getX() + getWidth() * rate, getY(),
                    getWidth() * (1 - rate), getHeight(),
                    front.getRegionX() + cut, front.getRegionY(),
                    front.getRegionWidth() - cut, front.getRegionHeight(),
                    false, false);
        }
    }

    @Override
    public void drawVertical(Batch batch, float parentAlpha) {
        if (front != null) {
            tint(batch, frontColor, parentAlpha);
            // The source starts at the region's top, so the kept part is the top of the image: at
            // rate 0.25 on a 100-pixel region the top 75 pixels fill the top of the bar.
            float rate = getProgressRate();
            int cut = (int) (front.getRegionHeight() * rate);
            // The cut is the same as across, but here the source height shrinks while its y stays
            // at the region's top.
            batch.draw(front.getTexture(),
                    getX(), getY() + getHeight() * rate,
                    getWidth(), getHeight() * (1 - rate),
                    front.getRegionX(), front.getRegionY(),
                    front.getRegionWidth(), front.getRegionHeight() - cut,
                    false, false);
        }
    }
}
