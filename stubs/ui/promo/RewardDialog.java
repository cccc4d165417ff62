package ui.promo;

import java.util.List;

import cn.lorrolix.frame.EUIDialog;
import reward.RewardEntry;

/**
 * Stand-in for the reward dialog, which is being written on another branch: it only keeps the
 * rewards it is given and closes with its "claim" button. Delete this file when the real
 * ui.promo.RewardDialog is in the build.
 */
public class RewardDialog extends EUIDialog {
	public List<RewardEntry> rewards;

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/promo_dialog.xml";
	}

	public void setRewards(List<RewardEntry> rewards) {
		this.rewards = rewards;
	}
}
