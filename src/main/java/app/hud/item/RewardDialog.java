/*
 * Popup sized around a row of reward items. The list is built first, and its measured size plus 40
 * padding on each side sets the size of the dialog, its content group and its background.
 */
package app.hud.item;

import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.core.ActorUtils;
import app.core.UiBinder;
import app.ui3.ToggleBinder;
import app.widgets.ShopLine;
import reward.RewardEntry;

public final class RewardDialog extends ShopLine {
	public final List<RewardEntry> rewards;
	public final ToggleBinder dialogUi = new ToggleBinder(1);
	
	public RewardDialog(ArrayList rewards) {
		this.rewards = rewards;
		UiBinder.bind(this, "rewardDialog");
		dialogUi.bindViews(this);
		
		RewardItemList rewardItemList = new RewardItemList(rewards);
		float padLR = 40;
		float padTB = 40;
		// E.g. a 230 by 100 list gives a 310 by 180 dialog.
		float maxWidth = rewardItemList.getWidth() + padLR * 2;
		float maxHeight = rewardItemList.getHeight() + padTB * 2;
		
		this.setSize(maxWidth, maxHeight);
		
		dialogUi.contentGroup.setSize(maxWidth, maxHeight);
		dialogUi.offOrBgImage.setSize(maxWidth, maxHeight);
		
		// Centred horizontally and placed 20 below the bottom edge.
		dialogUi.onOrDirectImage.setPosition(maxWidth / 2 - dialogUi.onOrDirectImage.getWidth() / 2, -20);
		
		dialogUi.contentGroup.addActor(rewardItemList);
		
		ActorUtils.centerInParent(rewardItemList);
		
		// Scale or rotate actions on the dialog pivot on its bottom centre.
		this.setOrigin(Align.center | Align.bottom);
	}
}
