package app.rank;

import java.util.List;

import app.core.AudioPlayer;
import widget.CoinSpawner;

/**
 * Listener of the shop page's cash flight (ShopPage.flyCoinsFromImage): each landed icon adds its
 * share of the cash to the page's cash counter.
 */
public final class BeginnerPackDialog implements CoinSpawner.CoinListener {
    public final ShopPage page;
    public final List<Integer> rewards;

    public BeginnerPackDialog(ShopPage page, List<Integer> rewards) {
        this.page = page;
        this.rewards = rewards;
    }

    @Override
    public void onCoinCollected(int index) {
        AudioPlayer.playSound("common/sound.coin");
        // Without a cash counter the sound still plays, but nothing is added.
        if (page.getCashCounter() != null) {
            page.getCashCounter().addAmount(rewards.get(index));
        }
    }
}
