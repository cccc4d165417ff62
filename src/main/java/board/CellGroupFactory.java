/*
 * Cell group whose factory method picks each cell's cubicle view from its info flags. Both
 * branches of the mode switch make the same choice.
 */
package board;

import cn.lorrolix.triple.entity.ElementCubicleInfo;

import app.board.BoardGroup;
import app.cubicle.Cubicle;
import app.game.state.GameLevelHost;
import app.triple.TripleBoard;
import app.triple.TripleHintView;
import app.triple.TripleSlotView;
import app.triple.TripleStackView;

public final class CellGroupFactory extends BoardGroup {

    /**
     * Selects the switch branch in createActor; BoardState passes 0.
     */
    public final int mode;

    public CellGroupFactory(GameLevelHost level, int mode) {
        super(level);
        this.mode = mode;
    }

    @Override
    public final Cubicle createActor(ElementCubicleInfo info) {
        // Flags are tested in the order locked, covered, frozen, and the first one set decides the
        // view. A cell that is both locked and frozen gets TripleStackView. A cell with none of
        // these flags gets TripleBoard.
        switch (this.mode) {
            case 0:
                if (info.locked) {
                    return new TripleStackView(info);
                }
                if (info.covered) {
                    return new TripleHintView(info);
                }
                if (info.frozen) {
                    return new TripleSlotView(info);
                }
                return new TripleBoard(info);
            default:
                if (info.locked) {
                    return new TripleStackView(info);
                }
                if (info.covered) {
                    return new TripleHintView(info);
                }
                if (info.frozen) {
                    return new TripleSlotView(info);
                }
                return new TripleBoard(info);
        }
    }
}
