package app.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Drawable of a PatchedRegion, the repeating counterpart of NinePatchDrawable: its minimum size is
 * the whole region and its padding is the four insets.
 */
public class PatchedImage extends BaseDrawable {

    public final PatchedRegion patch;

    public PatchedImage(PatchedRegion patch) {
        this.patch = patch;
        // The minimum size is the full region, not left + right: a 60 by 40 region with insets of
        // 10 stays at least 60 by 40.
        setMinWidth(patch.region.getRegionWidth());
        setMinHeight(patch.region.getRegionHeight());
        // The padding is the four insets, so content laid out in the image sits inside the border.
        setLeftWidth(patch.left);
        setRightWidth(patch.right);
        setTopHeight(patch.top);
        setBottomHeight(patch.bottom);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        patch.draw(batch, x, y, width, height);
    }
}
