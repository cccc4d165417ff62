/*
 * Runs just before a newly added road cubicle starts moving: plays the HUD create animation and
 * sets the HUD arrow label to the number of cubicles left in the board's lower list.
 */
package app.game.rules;

import game.board.BoardScreen;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.cubicle.RoadStartCubicle;

public final class UpdateCountRunnable implements Runnable {
    public final RoadFillStep roadStep;

    public UpdateCountRunnable(RoadFillStep a) {
        this.roadStep = a;
    }

    @Override
    public final void run() {
        RoadFillStep a = this.roadStep;
        a.boardView.hud.playCreateAnimation();
        BoardScreen screen = a.boardView;
        RoadStartCubicle hud = screen.hud;
        // RoadFillStep takes all its cubicles out of lowerCells before any of these actions run,
        // so the label shows the count left after that fill.
        int lowerCount = screen.board.lowerCells.size();
        Label label = hud.arrowHolder.numLabel;
        label.setText(lowerCount);
    }
}
