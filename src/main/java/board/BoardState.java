/*
 * Sets up this mode's board screen: a TileColumn of target cubicles beside the cell grid and the
 * row backgrounds. The layout is mirrored when the level's musicName is "L". It also supplies the
 * hint controller and the touch handler, and judges deadlock by asking whether any column cubicle
 * can still take a board element. checkFinished copies its result into the shared board's finished
 * flag.
 */
package board;

import cn.lorrolix.triple.entity.ElementActor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.board.BoardGroup;
import app.cubicle.MovableTargetCubicle;
import app.ui2.GameScreen;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

public final class BoardState extends GameScreen {

    public TileColumn tileColumns;

    public BoardState(GameLevelHost level) {
        super(level);
    }

    @Override
    public final boolean isDeadlocked() {
        // A completed level never counts as deadlocked.
        if (isCompleted()) {
            return false;
        }
        List<MovableTargetCubicle> list = this.tileColumns.cubicles;
        ArrayList emptyCubicles = new ArrayList();
        ArrayList partialCubicles = new ArrayList();
        for (MovableTargetCubicle cubicle : list) {
            // Empty cubicles that are not busy end the check early as not deadlocked. Cubicles
            // holding one or two elements are tested against the board's elements further down.
            if (!cubicle.busy && cubicle.elements.size() == 0) {
                emptyCubicles.add(cubicle);
            }
            if (cubicle.elements.size() > 0 && cubicle.elements.size() < 3) {
                partialCubicles.add(cubicle);
            }
        }
        if (emptyCubicles.size() > 0) {
            return false;
        }
        List elements = this.board.getAllElements();
        // With no partly filled cubicle, or no element left on the board, nothing can move, so the
        // board is deadlocked.
        if (partialCubicles.size() <= 0 || elements.size() <= 0) {
            return true;
        }
        // Nested scan over partial cubicles and board elements. The first cubicle that accepts any
        // element ends it as not deadlocked.
        for (MovableTargetCubicle cubicle : (List<MovableTargetCubicle>) partialCubicles) {
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                if (cubicle.canAcceptElement((ElementActor) it.next())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean checkFinished() {
        boolean f = super.checkFinished();
        GameBoard gameBoard = this.board;
        // The flag is rewritten on every call. A value set elsewhere, such as by the hint booster,
        // is replaced the next time this runs.
        if (f) {
            gameBoard.finished = true;
        } else {
            gameBoard.finished = false;
        }
        return f;
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final void createHintController() {
        this.hintController = new HintBoosterAction(this.level);
    }

    @Override
    public final void initUI() {
        updateSize();
        setOrigin(1);
        this.tileColumns = new TileColumn(this.level);
        // In "L" layout the 230-wide column takes the leftmost slot, and the cells and background
        // shift 230 right. Otherwise the column sits at 460, which is the rightmost slot when the
        // board has 2 rows (width 230 × 3 = 690).
        if ("L".equalsIgnoreCase(this.board.levelData.musicName)) {
            this.tileColumns.setX(0.0f);
        } else {
            this.tileColumns.setX(460.0f);
        }
        this.tileColumns.setY((getHeight() / 2.0f) - (this.tileColumns.getHeight() / 2.0f));
        // Centred vertically on the board, then lowered 30.
        this.tileColumns.setY(this.tileColumns.getY() - 30.0f);
        addActor(this.tileColumns);
        // createBackground places the background before cellGroup in draw order, so it runs after
        // buildCells.
        buildCells();
        createBackground();
        buildElements();
        buildOverlay();
    }

    @Override
    public final void createTouchHandler() {
        this.boardController = new TileTouchHandler(this.level);
    }

    @Override
    public final void createBackground() {
        this.background = new BoardRowBackground(this.level);
        float f = 0.0f;
        if ("L".equalsIgnoreCase(this.board.levelData.musicName)) {
            f = 230.0f;
        }
        this.background.setX(f);
        addActorBefore(this.cellGroup, this.background);
    }

    @Override
    public final BoardGroup createCellGroup() {
        BoardGroup factory = new CellGroupFactory(this.level, 0);
        if ("L".equalsIgnoreCase(this.board.levelData.musicName)) {
            factory.setX(230.0f);
        } else {
            factory.setX(0.0f);
        }
        return factory;
    }

    @Override
    public final void updateSize() {
        // The width holds rows + 1 slots of 230, the extra slot being the column's. The height is
        // columns × 160. For example, 2 rows and 6 columns give 690 × 960.
        setSize(230.0f * ((float) (this.board.rows + 1)), 160.0f * ((float) this.board.columns));
    }
}
