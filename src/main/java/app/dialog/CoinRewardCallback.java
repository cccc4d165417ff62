/*
 * Credits a reward as each coin animation is collected. It plays the coin sound, adds
 * rewards[index] to the dialog's star info panel, and raises the player's own star total in the
 * ranking panel along with its label. Each panel is skipped when it is null.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.List;

import leaderboard.RankingList;
import app.hud.item.StarItem;
import app.core.AudioPlayer;

import widget.CoinSpawner;

public final class CoinRewardCallback implements CoinSpawner.CoinListener {

    public final TripleSuccessDialog dialog;

    public final List rewards;

    public CoinRewardCallback(TripleSuccessDialog dialog, ArrayList rewards) {
        this.dialog = dialog;
        this.rewards = rewards;
    }

    @Override
    public void onCoinCollected(int index) {
    	 AudioPlayer.playSound("common/sound.coin");
        StarItem starItem = dialog.infoPanel;
        if (starItem != null) {
            // rewards holds Integer values indexed by coin index; an index outside the list
            // throws.
            starItem.addAmount(((Integer) rewards.get(index)).intValue());
        }

        RankingList rankingPanel = dialog.rankingPanel;
        if (rankingPanel != null) {
            int intValue = ((Integer) rewards.get(index)).intValue();
            
            RankingList.RankingLine selfRow = rankingPanel.selfRow;
            // With no row for the player, the ranking panel is left as it is.
            if (selfRow == null) {
               return;
            }
            // The compound assignment stores the new total in the row and also yields it for the
            // label.
            long star = selfRow.star += (long) intValue;
            selfRow.starLabel.setText(String.valueOf(star));
        }
    }
}
