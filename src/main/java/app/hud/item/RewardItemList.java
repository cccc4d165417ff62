/*
 * Lays reward entries out in one left-to-right row of SimpleRewardItem, 10 apart, with every slot
 * sized from the first item.
 */
package app.hud.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.widgets.ShopLine;
import reward.RewardEntry;

public final class RewardItemList extends ShopLine {
	public final List<RewardEntry> rewards;
	public final ArrayList items = new ArrayList();
	
	/**
	 * 配合simpleRewardItem的奖励项的列式列表布局
	 */
	public RewardItemList(List<RewardEntry> rewards) {
		this.rewards = rewards;
		// Null or empty input adds nothing and leaves the size unset.
		if(rewards != null
				&& rewards.size() > 0) {
			for(RewardEntry rv:rewards) {
				SimpleRewardItem item = new SimpleRewardItem(rv);
				items.add(item);

				this.addActor(item);
			}

			if(items != null
					&& items.size() > 0) {
				Actor tmp = ((Actor)items.get(0));
				// E.g. three items 70 wide give width 230, with x positions 0, 80 and 160.
				float maxWidth = items.size() * tmp.getWidth() + (items.size() - 1) * 10;
				float maxHeight = tmp.getHeight();

				for(int i = 0; i < items.size(); i++) {
					Actor si = (Actor)items.get(i);

					si.setPosition(i * (tmp.getWidth() + 10), 0);
				}

				this.setSize(maxWidth, maxHeight);
			}
		}
		// Runs after setSize so the centre uses the final size.
		this.setOrigin(Align.center);
	}
}
