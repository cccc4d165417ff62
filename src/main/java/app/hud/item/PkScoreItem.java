/*
 * Read-only HUD counter for the PK score; clicks are ignored because addEnabled is false.
 * addAmount updates the profile, refreshes the label and pulses the icon.
 */
package app.hud.item;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.UiBinder;
import app.player.NumberFormat;
import app.player.PlayerProfile;

public final class PkScoreItem extends ItemBase{

	
	public PkScoreItem() {
		super(false);
	}
	
	@Override
	public final void refresh(){
		count = PlayerProfile.getInstance().playerData.pkScore.get();
		countLabel.setText(NumberFormat.format(7, count));
	}
	
	@Override
	public final void bindUI(){
		UiBinder.bind(this, "myPKScoreItem");
	}
	
	@Override
	public final void addAmount(long amount){
		PlayerProfile.getInstance().playerData.pkScore.increase((int) amount);
		refresh();
		// Fades in and grows to 1.3 over 0.2 s, then shrinks back to 1 over 0.2 s.
		icon.addAction(Actions.sequence(Actions.parallel(Actions.alpha(1,0.2f),Actions.scaleTo(1.3f, 1.3f,0.2f)),Actions.scaleTo(1, 1,0.2f)));
	}
}
