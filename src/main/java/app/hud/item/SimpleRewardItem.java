/*
 * Small reward tile for one RewardEntry. It binds a layout, then fills the count label with an x
 * prefix and the image with the reward type's picture, named by the type's code.
 */
package app.hud.item;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.ActorUtils;
import app.core.UiBinder;
import app.core.StringUtils;
import app.ui3.ItemViewBinder;
import app.widgets.ShopLine;
import reward.RewardEntry;

public class SimpleRewardItem extends ShopLine {
	public SimpleRewardItem(RewardEntry rv){
		ItemViewBinder itemViewBinder = new ItemViewBinder(3, 0);
		// getLayoutName runs here before any subclass constructor body, so overrides must return a
		// constant, as the variants do.
		UiBinder.bind(this, getLayoutName());
		itemViewBinder.bindViews(this);
		StringUtils.setCountText("x ", rv.count, (Label)itemViewBinder.label);
		RewardType type = rv.type;
		((Image)itemViewBinder.image).setDrawable(ActorUtils.drawableOf(type.image));
		((Image)itemViewBinder.image).setName(type.code);
	}
	
	public String getLayoutName() {
		return "simpleRewardItem";
	}
}
