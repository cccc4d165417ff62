/*
 * Energy counter with a recovery countdown. refresh reads the energy and the last-lost timestamp.
 * On each frame, act counts down 900000 ms from that timestamp and, when the countdown runs out,
 * credits whole 900000 ms periods up to a cap of 30. timeLabel shows the countdown below 30, and
 * fullLabel shows at 30 or more.
 */
package app.hud.item;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.UiBinder;
import app.player.PlayerProfile;

public class EnergyItem extends ItemBase {
	public Label timeLabel;
	public Label fullLabel;
	public long recoverStartTime;
	
	public EnergyItem() {
		super(true);
		this.setName("MyEnergyItem");
	}
	
	@Override
	public final void act(float delta){
		long t=System.currentTimeMillis()-recoverStartTime;
		long offset=900000L-t;
		if(offset<=0){
			PlayerProfile p=PlayerProfile.getInstance();
			// The first expiry with the flag unset only marks the flag and sets energy to 30.
			if(!p.getSavedBoolean("_INIT_ENERGY",false)){
				p.saveBoolean("_INIT_ENERGY",true,false);
				p.playerData.energy.set(30);
			}else{
				long lastEnergyRecoverTime=p.playerData.lastLostEnergyTime.get();
				// E.g. energy 25 with 2400000 ms elapsed gives 2 periods, so energy becomes 27 and
				// the timestamp moves to now, dropping the 600000 ms remainder.
				int tmpEn=(int)((System.currentTimeMillis()-lastEnergyRecoverTime)/900000L);
				// At 30 or more the timestamp is left as it is, so this branch runs again on each
				// later frame.
				if(p.getEnergy()<30){
					int energy=p.getEnergy()+tmpEn;
					if(energy>30){
						energy=30;
					}
					lastEnergyRecoverTime=System.currentTimeMillis();
					p.playerData.lastLostEnergyTime.set(lastEnergyRecoverTime);
					p.playerData.energy.set(energy);
				}
			}
			refresh();
		}
		if(count<30){
			timeLabel.setVisible(true);
			fullLabel.setVisible(false);
			timeLabel.setText(formatTime(offset));
		}else{
			timeLabel.setVisible(false);
			fullLabel.setVisible(true);
		}
		super.act(delta);
	}
	
	public static String formatTime(long offset){
		// E.g. an offset of 65000 ms gives m 1 and s 5, printed as 1:05.
		int m=(int)(offset/1000)/60;
		int s=(int)(offset/1000)%60;
		return m+":"+(s<10?"0"+s:""+s);
	}
	
	public final void refresh(){
		count = PlayerProfile.getInstance().getEnergy();
		countLabel.setText(count+"");
		recoverStartTime = PlayerProfile.getInstance().playerData.lastLostEnergyTime.get();
		if(count>=30){
			fullLabel.setVisible(true);
			timeLabel.setVisible(false);
		}else{
			fullLabel.setVisible(false);
			timeLabel.setVisible(true);
			long offset=900000L-(System.currentTimeMillis()-recoverStartTime);
			if(offset<0){
				offset=0;
			}
			timeLabel.setText(formatTime(offset));
			this.setTouchable(Touchable.enabled);
		}
	}
	
	@Override
	public final void bindUI(){
		UiBinder.bind(this, "myEnergyItem");
	}
	
	@Override
	public final void addAmount(long amount){
		PlayerProfile.getInstance().playerData.energy.increase((int) amount);
		refresh();
	}
	
	@Override
	public final void initUI(){
		super.initUI();
		Group group=findActor("timeGroup");
		timeLabel=findActor("timeLabel");
		fullLabel=findActor("fullLabel");
	}
}
