package ui.promo;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.hud.item.RewardItemList;
import app.player.PlayerProfile;
import reward.RewardEntry;

/**
 * Shows a row of rewards with an optional title; "claim" credits every reward to the player, saves,
 * then hides the dialog and runs its close callback.
 */
public final class RewardDialog extends EUIDialog {
	/** payload is the title label, slot the title group (hidden until a caller sets a title). */
	public final Holder holder = new Holder();
	/**
	 * setRewards copies into this list, so the caller's list may change later without touching the
	 * dialog.
	 */
	public final List<RewardEntry> rewards = new ArrayList<RewardEntry>();
	public Group contentGroup;

	public static final class Holder {
		public Object payload;
		public Object slot;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/reward_dialog.xml";
	}

	@Override
	public void initUI() {
		// Both are held as Object, so callers cast them to use them.
		holder.payload = findActor("title");
		holder.slot = findActor("titleGroup");
		contentGroup = findActor("contentGroup");
	}

	@Override
	public void bindListeners() {
		findActor("claim").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.coin");
				// Rewards are credited and saved before hide, so they are in place when
				// closeCallback runs.
				credit(rewards);
				hide(closeCallback);
			}
		});
	}

	public void setRewards(List<RewardEntry> rewards) {
		// Cleared first, so a second call replaces the rewards instead of adding to them.
		this.rewards.clear();
		this.rewards.addAll(rewards);
		// The old list actor goes before the new one is added and centred.
		contentGroup.clearChildren();
		Actor list = new RewardItemList(this.rewards);
		contentGroup.addActor(list);
		ActorUtils.centerInParent(list);
	}

	/**
	 * Adds each reward to the player's coins, cash, energy or booster count and saves them.
	 */
	public static void credit(List<RewardEntry> rewards) {
		PlayerProfile profile = PlayerProfile.getInstance();
		for (RewardEntry reward : rewards) {
			// A type with no case here is skipped and credits nothing.
			switch (reward.type) {
			case coin:
				profile.playerData.coins.increase(reward.count);
				break;
			case cash:
				profile.playerData.cash.increase(reward.count);
				break;
			case energy:
				profile.playerData.energy.increase(reward.count);
				break;
			case boosterA:
				// boosterA counts as boosterHint, and boosterB counts as boosterRefresh.
				profile.addBoosterCount(BoosterType.boosterHint, reward.count);
				break;
			case boosterB:
				profile.addBoosterCount(BoosterType.boosterRefresh, reward.count);
				break;
			}
		}
		// One flush after all rewards; an empty list only flushes.
		profile.flushSettings();
	}
}
