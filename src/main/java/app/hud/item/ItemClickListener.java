/*
 * Forwards clicks on an item only when its addEnabled flag is set, running onClickCallback before
 * the item's own onClick.
 */
package app.hud.item;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ItemClickListener extends ClickListener {
	public final ItemBase owner;

	public ItemClickListener(ItemBase owner) {
		this.owner=owner;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		if(!owner.addEnabled){
			return;
		}
		if(owner.onClickCallback != null) {
			owner.onClickCallback.run();
		}
		owner.onClick();
	}
}
