package app.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A nine-patch whose parts repeat at their own size instead of stretching: the corners keep their
 * size, the top and bottom edges repeat across, the left and right edges repeat upwards and the
 * centre repeats both ways. The last copy in a row or column is cut off where the area ends. The
 * insets are pixels of the region, in the order of libGDX NinePatch: left, right, top, bottom.
 */
public class PatchedRegion {

    public final TextureRegion region;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    /** The nine parts row by row from the top: top-left, top, top-right, left, centre, right, ... */
    private final TextureRegion[] parts = new TextureRegion[9];
    /** Pixel sizes of the parts, which the rounding of the texture coordinates could change. */
    private final int[] partWidths = new int[9];
    private final int[] partHeights = new int[9];

    public PatchedRegion(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // These are the cut lines in pixels: a 30-wide region with left 10 and right 8 gives
        // columns 0-10, 10-22 and 22-30.
        int[] xs = {0, left, region.getRegionWidth() - right, region.getRegionWidth()};
        int[] ys = {0, top, region.getRegionHeight() - bottom, region.getRegionHeight()};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int i = row * 3 + col;
                parts[i] = part(xs[col], ys[row], xs[col + 1], ys[row + 1]);
                // An inset of 0 gives a part with no width or height, which tile skips.
                partWidths[i] = xs[col + 1] - xs[col];
                partHeights[i] = ys[row + 1] - ys[row];
            }
        }
    }

    /**
     * The part between two pixel corners of the region as it is shown, measured from its top left.
     * It is cut from the texture coordinates, so a flipped region is split the way it looks.
     */
    private TextureRegion part(int x1, int y1, int x2, int y2) {
        float width = region.getRegionWidth();
        float height = region.getRegionHeight();
        float u = region.getU();
        float v = region.getV();
        float du = region.getU2() - u;
        float dv = region.getV2() - v;
        // u and v are interpolated, so when u2 is below u, as in a flipped region, the parts run
        // the other way too.
        return new TextureRegion(region.getTexture(),
                u + du * x1 / width, v + dv * y1 / height, u + du * x2 / width, v + dv * y2 / height);
    }

    /**
     * Fills the area with the batch's colour. An area narrower than left + right, or lower than
     * top + bottom, gets no edges or centre between the corners, and the corners overlap.
     */
    public void draw(Batch batch, float x, float y, float width, float height) {
        // At width 50 with left 10 and right 8, the middle column starts at x + 10 and is 32 wide.
        float[] colX = {x, x + left, x + width - right};
        float[] colWidth = {left, width - left - right, right};
        // Rows are ordered top first, like parts, but y grows upwards, so the top row is placed at
        // y + height - top.
        float[] rowY = {y + height - top, y + bottom, y};
        float[] rowHeight = {top, height - top - bottom, bottom};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                tile(batch, row * 3 + col, colX[col], rowY[row], colWidth[col], rowHeight[row]);
            }
        }
    }

    /**
     * Repeats one part from the bottom left of the area; a copy cut at the right keeps its left
     * side and one cut at the top keeps its bottom side.
     */
    private void tile(Batch batch, int i, float x, float y, float width, float height) {
        TextureRegion part = parts[i];
        int partWidth = partWidths[i];
        int partHeight = partHeights[i];
        // A small area gives negative sizes, such as width 12 with insets 10 and 8 giving -6;
        // those draw nothing.
        if (partWidth <= 0 || partHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // A 25-high area with 10-pixel parts gets copies at 0, 10 and 20, and the last one is 5
        // high.
        for (float ty = 0; ty < height; ty += partHeight) {
            float tileHeight = Math.min(partHeight, height - ty);
            // The region's bottom is at v2 and its top at v.
            float vBottom = part.getV2();
            // Only the drawn share of the part's height is taken from v2, so a copy cut short
            // keeps its bottom.
            float vTop = vBottom + (part.getV() - vBottom) * tileHeight / partHeight;
            for (float tx = 0; tx < width; tx += partWidth) {
                float tileWidth = Math.min(partWidth, width - tx);
                // uRight stops at the drawn share of the width: 5 of 10 pixels ends halfway from u
                // to u2.
                float uRight = part.getU() + (part.getU2() - part.getU()) * tileWidth / partWidth;
                batch.draw(part.getTexture(), x + tx, y + ty, tileWidth, tileHeight,
                        part.getU(), vBottom, uRight, vTop);
            }
        }
    }
}
