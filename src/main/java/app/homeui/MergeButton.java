/*
 * Home-screen merge button whose badge is visible only while merge progress reports that the
 * player can advance a level. The constructor binds the actors named "btnMerge" before the first
 * refresh reads the badge.
 */
package app.homeui;

import app.core.UiBinder;
import app.layout.Layoutable;
import app.merge2.MergeProgress;
import app.ui3.BadgeHolder;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class MergeButton extends Group implements Layoutable {
    public final BadgeHolder mergeUi;

    public MergeButton() {
        mergeUi = new BadgeHolder(0);
        UiBinder.bind(this, "btnMerge");
        mergeUi.bindActors(this);
        refresh();
        this.setName("btnMerge");
    }

    @Override
    public final void refresh() {
        boolean canAdvance = MergeProgress.getInstance().canAdvanceLevel();
        mergeUi.badge.setVisible(canAdvance);
    }
}
