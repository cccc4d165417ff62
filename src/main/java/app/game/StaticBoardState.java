package app.game;

import app.board.BoardGroup;
import app.game.state.GameLevelHost;
import app.ui2.GameScreen;

import board.CellGroupFactory;

import level.TargetTracker;

import statictarget.StaticTargetTouchHandler;

/**
 * Board layer of a static-target level: the cubicles above, the row of targets under them. Tiles
 * go only into the targets; three in a target clear it.
 */
public final class StaticBoardState extends GameScreen {

    public TargetTracker slotArea;

    public StaticBoardState(GameLevelHost level) {
        super(level);
    }

    @Override
    public final float getScale() {
        // Always 1: a static-target board is never scaled.
        return 1.0f;
    }

    @Override
    public final void initUI() {
        // Sized first: the target row is centred by the width set here.
        updateSize();
        this.slotArea = new TargetTracker(this.level);
        this.slotArea.setX(getWidth() / 2.0f - this.slotArea.getWidth() / 2.0f);
        addActor(this.slotArea);
        buildCells();
        buildElements();
        buildOverlay();
    }

    @Override
    public final void createTouchHandler() {
        // Touches go to the static-target handler, which lets tiles go only into the targets.
        this.boardController = new StaticTargetTouchHandler(this.level);
    }

    @Override
    public final BoardGroup createCellGroup() {
        BoardGroup factory = new CellGroupFactory(this.level, 1);
        // Rows 3 give a group 690 wide, centred on the layer; y 160 leaves one 160-high row below
        // for the targets.
        factory.setPosition(getWidth() / 2.0f - 230.0f * this.board.rows / 2.0f, 160.0f);
        return factory;
    }

    @Override
    public final void updateSize() {
        // The cubicles' rows plus one row of targets; wide enough for the wider of the two.
        setSize(230.0f * Math.max(this.board.rows, this.board.levelData.columnCount), 160.0f * (this.board.columns + 1));
    }
}
