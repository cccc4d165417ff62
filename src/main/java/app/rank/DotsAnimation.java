/*
 * Cycles a "matching" label through zero to three trailing dots, one step per run. PkPage.initUI
 * schedules it once a second.
 */
package app.rank;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class DotsAnimation implements Runnable {

    public final PkPage page;

    public DotsAnimation(PkPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        PkPage parent = this.page;
        parent.tickCount++;
        // The remainder repeats 1, 2, 3, 0, so the text reads ".", "..", "...", then "" before
        // starting over.
        int step = parent.tickCount % 4;
        if (step == 0) {
            parent.dotsText = "";
        } else if (step == 1) {
            parent.dotsText = ".";
        } else if (step == 2) {
            parent.dotsText = "..";
        } else if (step == 3) {
            parent.dotsText = "...";
        }
        ((Label) parent.widgets.rightButton).setText(parent.baseText + parent.dotsText);
    }
}
