/*
 * Each time a coin is collected, plays the coin sound and adds that coin's value from coinValues
 * to the dialog's score item and to the player's own ranking row. coinIndex must be a valid
 * position in coinValues, and that position must hold an Integer. A missing score item, ranking
 * view or own row skips only its own part.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import widget.CoinSpawner;

import app.core.AudioPlayer;
import app.hud.item.PkScoreItem;

import leaderboard.RankingList;

public final class CoinRewardListener implements CoinSpawner.CoinListener {
    public final PkSuccessDialog scene;
    public final List coinValues;

    public CoinRewardListener(PkSuccessDialog scene, ArrayList coinValues) {
        this.scene = scene;
        this.coinValues = coinValues;
    }

    @Override
    public final void onCoinCollected(int coinIndex) {
        AudioPlayer.playSound("common/sound.coin");
        PkSuccessDialog self = this.scene;
        PkScoreItem scoreItem = self.scoreItem;
        if (scoreItem != null) {
            scoreItem.addAmount(((Integer) this.coinValues.get(coinIndex)).intValue());
        }

        RankingList panel = self.rankingView;
        if (panel != null) {
            int value = ((Integer) this.coinValues.get(coinIndex)).intValue();
            RankingList.RankingLine myEntry = panel.selfRow;
            if (myEntry != null) {
                // Example: a value of 20 on 150 stars gives 170, and the label then shows "170".
                myEntry.star += (long) value;
                myEntry.starLabel.setText(String.valueOf(myEntry.star));
            }
        }

    }
}
