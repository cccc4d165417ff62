/*
 * Creates one MovableTargetCubicle per element type of the level, stacked top to bottom inside a
 * scroll panel. Each frame moves them up at 50 units per second. A cubicle that passes the top is
 * dropped if busy, or otherwise moved below the lowest one, so the column loops. Drop targeting,
 * hints and deadlock checks all read the cubicles list, which is kept in top-to-bottom order.
 */
package board;

import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.cubicle.Cubicle;
import app.cubicle.MovableTargetCubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.widgets.ScrollPanel;

/**
 * Column of cubicles, one per level element type, scrolling up once the level has started.
 */
public final class TileColumn extends Group {

    // Extra spacing between cubicles, added to their height
    public static final int GAP = 0;

    public final ScrollPanel background = new ScrollPanel();

    public final GameLevelHost level;

    public final GameBoard board;

    /**
     * Cubicles in scroll order, highest first; callers cast the raw elements.
     */
    public final ArrayList cubicles;

    public TileColumn(GameLevelHost level) {
        this.level = level;
        this.board = level.getGameData();
        this.cubicles = new ArrayList();
        setSize(230.0f, 960.0f);
        this.background.setSize(getWidth(), getHeight());
        addActor(this.background);
        int i = 0;
        for (ElementType type : this.board.levelData.elementTypes) {
            ElementCubicleInfo info = new ElementCubicleInfo();
            MovableTargetCubicle cubicle = new MovableTargetCubicle(info, type);
            cubicle.index = i;
            cubicle.screen = this.level;
            cubicle.dropper = this;
            // Cubicle i sits (i + 1) × 160 below the top. With height 960, cubicle 0 is at 800 and
            // cubicle 5 at 0.
            cubicle.setPosition(0.0f, getHeight() - ((((float) GAP) + 160.0f) * ((float) (i + 1))));
            this.cubicles.add(cubicle);
            this.background.addActor(cubicle);
            i++;
        }
        // The group does not apply its own scale or rotation when drawing.
        setTransform(false);
    }

    @Override
    public final void act(float f) {
        super.act(f);
        // Scrolls only once started, and not while animating, swapping or finished.
        if (!this.board.animating && !this.board.swapping && this.board.started && !this.board.finished) {
            List list = this.cubicles;
            boolean isEmpty = list.isEmpty();
            MovableTargetCubicle passed = null;
            if (!isEmpty) {
                // Distance per frame is 50 × delta, for example 0.8 at a 16 ms frame.
                float f2 = 50.0f * f;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    MovableTargetCubicle cubicle = (MovableTargetCubicle) it.next();
                    cubicle.moveBy(0.0f, f2);
                    // If several cubicles cross the top in one frame, only the last is handled
                    // now. The others stay at or above the top and are handled on later frames.
                    if (cubicle.getY() >= getHeight()) {
                        passed = cubicle;
                    }
                }
            }
            // A cubicle that scrolled out at the top is dropped if done, else recycled below the last one
            if (passed != null) {
                list.remove(passed);
                if (passed.busy) {
                    // A cubicle marked busy by finishTile leaves the column and the actor tree for
                    // good.
                    passed.remove();
                    return;
                }
                // The new y is 160 below the last cubicle, capped at -160 so it starts off screen.
                // A last cubicle at 40 gives -120, capped to -160. One at -200 gives -360.
                float min = list.size() > 0 ? Math.min(((Cubicle) list.get(list.size() - 1)).getY() - 160.0f, -160.0f) : -160.0f;
                list.add(passed);
                passed.setY(min);
            }
        }
    }
}
