package app.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The decreasing counterpart of NinePatchProgressBar, drawn as stretched nine-patches: the fill is
 * what is left, 1 - rate, kept at the far end (right across, top upwards). The escape time bar
 * gets the elapsed seconds, so it runs from full to empty.
 */
public class EscapeRoadView extends ImageProgressBar {

    public int left;
    public int right;
    public int top;
    public int bottom;
    public NinePatch backPatch;
    public NinePatch frontPatch;

    /** insets holds left, right, top, bottom, as NinePatchProgressBar reads its array. */
    public EscapeRoadView(float max, TextureRegion front, TextureRegion back, int[] insets) {
        super(max, front, back);
        this.left = insets[0];
        this.right = insets[1];
        this.top = insets[2];
        this.bottom = insets[3];
        // A null region leaves its patch null. drawBackground only calls drawBack when back is
        // set.
        if (front != null) {
            frontPatch = new NinePatch(front, left, right, top, bottom);
        }
        if (back != null) {
            backPatch = new NinePatch(back, left, right, top, bottom);
        }
    }

    @Override
    public final void drawBack(Batch batch) {
        // The back is stretched over the whole actor, whatever the progress.
        backPatch.draw(batch, getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public final void drawHorizontal(Batch batch, float parentAlpha) {
        if (frontPatch != null) {
            tint(batch, frontColor, parentAlpha);
            // At rate 0.3 on a 200-wide bar the fill is the right 140; it never drops below left +
            // right, so a used-up bar still shows its two fixed ends at the right.
            float fillWidth = Math.max((1 - getProgressRate()) * getWidth(), left + right);
            frontPatch.draw(batch, getX() + getWidth() - fillWidth, getY(), fillWidth, getHeight());
        }
    }

    @Override
    public final void drawVertical(Batch batch, float parentAlpha) {
        if (frontPatch != null) {
            tint(batch, frontColor, parentAlpha);
            // Upwards: at rate 0.3 on a 100-high bar the top 70 are filled. The fill is never less
            // than top + bottom.
            float fillHeight = Math.max((1 - getProgressRate()) * getHeight(), top + bottom);
            frontPatch.draw(batch, getX(), getY() + getHeight() - fillHeight, getWidth(), fillHeight);
        }
    }
}
