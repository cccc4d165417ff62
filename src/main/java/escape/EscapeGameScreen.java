/*
 * Escape-mode host: the chase scene sits over a scrolling board panel, and the chick's run lives
 * in board.moveSpeed. The run starts at FULL_RUN and is refilled to it after a revive.
 * updateProgress adds to it up to that cap, and updateGame loses the level once it is zero or
 * less.
 */
package escape;

import app.game.state.GameBoard;
import app.ui2.BoosterHost;
import app.widgets.ScrollPanel;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VStage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Host of an escape level: the chase scene above the board, the distance left in the top bar. The
 * chick's run (GameBoard.moveSpeed) drains by a second each second; each board update after a
 * match gives it 5 more. The level is won when the cleared tiles reach the escape distance and
 * lost when the run is spent and the wolf has caught up.
 */
public final class EscapeGameScreen extends BoosterHost {
    /** A full run: at 40 the chick and the wolf stand at their start positions. */
    public static final float FULL_RUN = 40.0f;

    public EscapeScene scene;

    public EscapeGameScreen(GameBoard board, VStage stage) {
        super(board, stage);
    }

    @Override
    public void initTopBar() {
        this.topBar = new EscapeHud(this);
        this.topBar.setUp();
        this.topLayer.addActor(this.topBar);
    }

    /** The scene at the top of the content group, the board in a panel under it. */
    @Override
    public void initBoard() {
        // initBoard runs from the base constructor, so this is the run's first value.
        this.board.moveSpeed = FULL_RUN;
        this.scene = new EscapeScene(this);
        // The scene's top edge meets the content's top; its Y then gives the panel's height.
        this.scene.setPosition(0.0f, this.content.getHeight() - this.scene.getHeight());
        this.content.addActor(this.scene);
        this.boardLayer = new EscapeState(this);
        this.scrollPanel = new ScrollPanel();
        this.scrollPanel.setSize(this.content.getWidth(), this.scene.getY());
        this.content.addActor(this.scrollPanel);
        this.scrollPanel.addActor(this.boardLayer);
        // Centres the board: a 400-wide board in a 720-wide panel sits at x 160.
        this.boardLayer.setPosition(this.scrollPanel.getWidth() / 2.0f - this.boardLayer.getWidth() / 2.0f, this.scrollPanel.getHeight() / 2.0f - this.boardLayer.getHeight() / 2.0f);
    }

    /** The chase runs with the clock: from the level's start until a dialog or the end holds it. */
    @Override
    public void render(float delta) {
        // Same condition that lets the base clock run, set before it does.
        this.scene.escaping = this.board.started && !this.board.animating && !this.board.swapping;
        super.render(delta);
    }

    /** A match: the chick sprints for a second and gains run, up to a full run. */
    public void updateProgress(int run) {
        // Capped: 38 plus 5 gives 40, not 43.
        this.board.moveSpeed = Math.min(FULL_RUN, this.board.moveSpeed + run);
        this.scene.player.speedUp = true;
        this.scene.addAction(Actions.delay(1.0f, Actions.run(new EscapeStartTask(this.scene))));
    }

    /** The run is spent: the wolf has caught the chick and the level is lost. */
    @Override
    public void updateGame(float delta) {
        if (this.board.moveSpeed <= 0.0f) {
            // onGameFail sets swapping, so render stops calling this after the first loss.
            setStep(0);
        }
    }

    /** Revived after a loss: the chick gets a full run again, away from the wolf. */
    @Override
    public void continueGame(VMap data, Runnable callback) {
        // Refilled before the base clears the hold flags, so the next frame does not find the run
        // spent again.
        this.board.moveSpeed = FULL_RUN;
        super.continueGame(data, callback);
    }

    /** The level is won: the chick gets away before the win animation. */
    @Override
    public void show() {
        new EscapeEndTask(this.scene).run();
        super.show();
    }
}
