/*
 * HUD counter for the player's cash. ItemBase's constructor binds the layout and calls refresh.
 * addAmount writes to the profile first and then refreshes the label. A click opens the purchase
 * dialog, and the label is re-read when that dialog closes.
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

public class CashItem extends ItemBase {
	public CashItem(boolean addEnabled) {
		super(addEnabled);
		this.setName("MyCashItem");
	}
	
	@Override
	public final void refresh(){
		count = PlayerProfile.getInstance().getCash();
		countLabel.setText(NumberFormat.format(7, count));
	}
	
	@Override
	public final void bindUI(){
		UiBinder.bind(this, "myCashItem");
	}
	
	@Override
	public final void addAmount(long amount){
		// The amount is narrowed to int before it reaches the profile, so values outside int range
		// wrap.
		PlayerProfile.getInstance().playerData.cash.increase((int) amount);
		refresh();
	}

	@Override
	public void onClick() {
		AudioPlayer.playSound("common/sound.button.click");
		
		Stage stage=getStage();
		// When the item is not on a stage, the click only plays the sound.
		if(stage!=null){
			BuyCoinDialog giftBoxDiloag=new BuyCoinDialog(1);
			BaseDialog dialog=(EUIDialog)giftBoxDiloag.build(stage);
			// Re-reads cash when the dialog closes, then chains the caller's closeCallback.
			dialog.setCloseCallback(new Runnable() {
				public void run() {
					CashItem.this.refresh();
					if(closeCallback!=null){
						closeCallback.run();
					}
				}
			});
			ActorUtils.centerOnStage(dialog, stage);
		}
	}
}
