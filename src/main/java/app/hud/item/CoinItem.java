/*
 * HUD counter for the player's coins. refresh copies the profile value into count and the label,
 * and addAmount changes the stored value before refreshing. A click opens the buy dialog, built
 * with argument 0 where the cash item passes 1.
 */
package app.hud.item;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.UiBinder;
import app.player.NumberFormat;
import app.player.PlayerProfile;
import shop.BuyCoinDialog;

public class CoinItem extends ItemBase {
	
	public CoinItem(boolean addEnabled) {
		super(addEnabled);
	}
	
	@Override
	public final void refresh(){
		count = PlayerProfile.getInstance().getCoins();
		countLabel.setText(NumberFormat.format(7, count));
	}
	
	@Override
	public final void bindUI(){
		UiBinder.bind(this, "myCoinItem");
	}
	
	@Override
	public final void addAmount(long amount){
		PlayerProfile.getInstance().playerData.coins.increase((int) amount);
		refresh();
	}

	@Override
	public void onClick() {
		AudioPlayer.playSound("common/sound.button.click");
		
		Stage stage=getStage();
		if(stage!=null){
			BuyCoinDialog giftBoxDiloag=new BuyCoinDialog(0);
			BaseDialog dialog=(EUIDialog)giftBoxDiloag.build(stage);
			// Closing the dialog re-reads coins before running closeCallback, so a purchase made
			// inside the dialog shows at once.
			dialog.setCloseCallback(new Runnable() {
				public void run() {
					CoinItem.this.refresh();
					if(closeCallback!=null){
						closeCallback.run();
					}
				}
			});
			ActorUtils.centerOnStage(dialog, stage);
		}
	}

	/**
	 * Goes through ItemBase(), which passes false, so this form hides the add button and ignores
	 * clicks.
	 */
	public CoinItem() {}
}
