/*
 * Plays the coin sound for each collected coin and credits the target with the value at that
 * coin's index. The target is a Tab1ButtonListener, held through its ItemBase type.
 */
package app.merge;

import app.core.AudioPlayer;
import app.hud.item.ItemBase;
import app.rank.Tab1ButtonListener;
import java.util.ArrayList;
import java.util.List;
import widget.CoinSpawner;

public final class CoinRewardListener implements CoinSpawner.CoinListener {
    public final ItemBase target;
    public final List values;
    public CoinRewardListener(final Tab1ButtonListener target, final ArrayList values) {
        this.target = target;
        this.values = values;
    }

    @Override
    public final void onCoinCollected(final int index) {
        AudioPlayer.playSound("common/sound.coin");
        if (this.target != null) {
            // The list element is unboxed to int, so each entry must be an Integer and the index
            // must lie within the list.
            this.target.addAmount((int)this.values.get(index));
        }
    }
}
