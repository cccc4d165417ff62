/*
 * Scroll pane that snaps horizontally to a child once a gesture ends. act records any frame with
 * panning, dragging or flinging in wasPanning. On the first frame after all three stop, it scrolls
 * so the chosen child of content is centered.
 */
package widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public final class SnapScrollPane extends ScrollPane {
    public final ArrayList items = new ArrayList();
    public final Group content;
    public boolean wasPanning;

    public SnapScrollPane() {
        super(null);
        this.wasPanning = false;
        this.content = new Group();
        // Children to snap between must be added to content, which is the pane's scrolled actor.
        this.setActor(this.content);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.wasPanning && !this.isPanning() && !this.isDragging() && !this.isFlinging()) {
            this.wasPanning = false;
            float width = this.getWidth();
            float scrollX = this.getScrollX();
            float maxX = this.getMaxX();
            Array children = content.getChildren();
            // wasPanning is already cleared here, so an empty pane simply skips this snap.
            if (children.size <= 0) {
                return;
            }

            float childX = 0.0F;
            float childWidth = 0.0F;
            int index = 0;

            Actor child;
            while (true) {
                if (index >= children.size) {
                    break;
                }

                child = (Actor) children.get(index);
                childX = child.getX();
                childWidth = child.getWidth();
                // Children are scanned in group order. If none qualifies, the last child's x and
                // width stay in use, so the pane snaps to that child.
                if (scrollX < childX + childWidth * 0.5) {
                    break;
                }

                ++index;
            }

            // Center the first child whose middle lies past the scroll position
            float targetX = childX - (width - childWidth) / 2.0F;
            // Example: a view width of 400 and a child at x 300 with width 200 give 300 - 100 =
            // 200. Clamping to 0 through maxX means the first and last children may not center
            // fully.
            this.setScrollX(MathUtils.clamp(targetX, 0.0F, maxX));
        } else if (this.isPanning() || this.isDragging() || this.isFlinging()) {
            this.wasPanning = true;
        }

    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
