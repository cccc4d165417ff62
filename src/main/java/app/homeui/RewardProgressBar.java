/*
 * Shows the player's reward progress out of a fixed 10 as both a nine-patch bar and a text label.
 * The constructor binds the actors named "rewardProgressBar" before the first refresh.
 */
package app.homeui;

import app.core.UiBinder;
import app.layout.Layoutable;
import app.player.PlayerProfile;
import app.ui3.AdViewHolder;
import app.widgets.NinePatchProgressBar;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class RewardProgressBar extends Group implements Layoutable {
    public final AdViewHolder rewardUi;

    public RewardProgressBar() {
        rewardUi = new AdViewHolder(4);
        UiBinder.bind(this, "rewardProgressBar");
        rewardUi.bindActors(this);
        refresh();
        this.setName("rewardProgressBar");
    }

    @Override
    public final void refresh() {
        int playerPn = PlayerProfile.getInstance().playerData.rewardProgress.get();
        AdViewHolder extra = rewardUi;
        NinePatchProgressBar progressBar = (NinePatchProgressBar) extra.secondary;
        // The maximum is set on every refresh before the progress. A stored 7 therefore fills the
        // bar to 7 of 10 and the label reads "7/10".
        progressBar.maxValue = 10.0F;
        progressBar.setProgress(playerPn);
        ((Label) extra.primary).setText(playerPn + "/" + 10);
    }
}
