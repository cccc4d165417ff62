/*
 * Plays the coin sound for each collected coin. When a target item is set, it also adds that
 * coin's value, looked up by the coin's index in the value list, to the item.
 */
package app.merge;

import app.core.AudioPlayer;
import app.hud.item.ItemBase;
import app.hud.item.CoinItem;
import java.util.ArrayList;
import java.util.List;
import widget.CoinSpawner;

public final class CoinPickListener implements CoinSpawner.CoinListener {
    public final ItemBase target;
    public final List values;
    public CoinPickListener(final CoinItem target, final ArrayList values) {
        this.target = target;
        this.values = values;
    }

    @Override
    public final void onCoinCollected(final int index) {
        AudioPlayer.playSound("common/sound.coin");
        if (this.target != null) {
            // The list element is unboxed to int, so each entry must be an Integer and the index
            // must be in range: index 2 of [5, 5, 10] adds 10.
            this.target.addAmount((int)this.values.get(index));
        }
    }
}
