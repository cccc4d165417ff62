package view;

import app.core.ActorUtils;

import cn.lorrolix.triple.entity.ActorRef;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Drop preview: marks the slot a dragged tile would land in, in another colour when the drop
 * swaps it with the tile there.
 */
public class BoardView extends Image {
    public static final Color DROP = new Color(1f, 1f, 1f, 0.35f);
    public static final Color SWAP = new Color(1f, 0.8f, 0.2f, 0.35f);

    public BoardView() {
        super(ActorUtils.drawableOf("triple/dropTarget"));
        setSize(70, 140);
        // Disabled, so hits pass through the marker to what lies under it.
        setTouchable(Touchable.disabled);
        setVisible(false);
    }

    public void showTarget(ActorRef ref) {
        // The slot's x at y 0 in the actor's space goes to the stage and then to the marker's
        // parent, so the marker's corner sits on the slot's.
        Vector2 p = ref.actor.localToStageCoordinates(new Vector2(ref.actor.slotX(ref.index), 0));
        // With no parent, the stage point is used as it is.
        if (getParent() != null) {
            getParent().stageToLocalCoordinates(p);
        }
        setPosition(p.x, p.y);
        // enabled picks the swap colour; otherwise the plain drop colour is used.
        setColor(ref.enabled ? SWAP : DROP);
        setVisible(true);
        // Brought to the front on each show, so tiles added later do not cover it.
        toFront();
    }
}
