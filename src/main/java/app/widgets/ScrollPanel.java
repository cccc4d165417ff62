package app.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that shows its children only inside its own bounds; parts outside are cut off. The
 * layout's ClippingGroup tag and the board containers use it.
 */
public class ScrollPanel extends Group {

    @Override
    public void draw(Batch batch, float parentAlpha) {
        boolean transform = isTransform();
        if (transform) {
            applyTransform(batch, computeTransform());
        }
        // Without the transform the children are drawn at this group's position, so the clip
        // rectangle is too.
        float x = transform ? 0 : getX();
        float y = transform ? 0 : getY();
        // What is already batched is flushed first, so the clip applies to the children only.
        batch.flush();
        // clipBegin returns false when the area has no size; then nothing is drawn and clipEnd is
        // not called.
        if (clipBegin(x, y, getWidth(), getHeight())) {
            drawChildren(batch, parentAlpha);
            // This flush comes before clipEnd so the children's batched sprites are still cut.
            batch.flush();
            clipEnd();
        }
        if (transform) {
            resetTransform(batch);
        }
    }
}
