package app.hud.item;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.UiBinder;
import app.player.NumberFormat;
import app.player.PlayerProfile;

public final class StarItem extends ItemBase{
	
	public StarItem() {
		super(false);
	}
	
	@Override
	public final void refresh(){
		count = PlayerProfile.getInstance().playerData.tripleStar.get();
		countLabel.setText(NumberFormat.format(7, count));
	}
	
	@Override
	public final void bindUI(){
		UiBinder.bind(this, "myStarItem");
	}
	
	@Override
	public final void addAmount(long amount){
		// The long amount is narrowed to int before increasing the stored stars.
		PlayerProfile.getInstance().playerData.tripleStar.increase((int) amount);
		refresh();
		// Fades the icon in while scaling to 1.3 over 0.2 s, then settles back to 1 over 0.2 s.
		icon.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1,0.2f),Actions.scaleTo(1.3f, 1.3f,0.2f)),Actions.scaleTo(1, 1,0.2f)));
	}
}
