/*
 * For each collected coin, plays the coin sound and adds that coin's amount to the redeem dialog's
 * coin item, looked up by coin index in the coins list.
 */
package ui.promo;

import java.util.ArrayList;
import java.util.List;

import app.core.AudioPlayer;
import widget.CoinSpawner;

public final class CoinPickListener implements CoinSpawner.CoinListener{
	public final RedeemDialog dialog;
	public final List<Integer> coins;
	
	public CoinPickListener(RedeemDialog dialog,ArrayList<Integer> coins){
		this.dialog = dialog;
		this.coins = coins;
	}

	@Override
	public void onCoinCollected(int coinIndex) {
		AudioPlayer.playSound("common/sound.coin");
		dialog.coinItem.addAmount(coins.get(coinIndex).intValue());
	}
}
