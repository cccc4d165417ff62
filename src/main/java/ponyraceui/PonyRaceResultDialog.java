package ponyraceui;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.hud.item.RewardItemList;
import ponyrace.PonyRaceData;
import ponyrace.PonyRaceManager;
import reward.RewardEntry;
import reward.RewardTables;
import ui.promo.RewardDialog;

/**
 * The pony race's result: the points and wins, and the reward of the tier they reach (15 points
 * tier 1, 10 tier 2, 5 tier 3, fewer none). Once the result is due and unless it is only a preview,
 * "claim" credits the reward and ends the race; before that it only closes.
 */
public final class PonyRaceResultDialog extends EUIDialog {
	public final boolean preview;
	public ArrayList<RewardEntry> rewards;

	public PonyRaceResultDialog(boolean preview) {
		this.preview = preview;
	}

	public static int tierOf(int points) {
		// Examples: 15 or more gives 1, 12 gives 2, 7 gives 3, 4 gives 0.
		return points >= 15 ? 1 : points >= 10 ? 2 : points >= 5 ? 3 : 0;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/ponyrace/pony_race_result_dialog.xml";
	}

	@Override
	public void initUI() {
		PonyRaceData data = PonyRaceManager.getInstance().dataSource.load();
		((Label) findActor("lblPoints")).setText(data.getPoints() + "/15");
		((Label) findActor("lblWins")).setText(data.winCount.get());
		// The reward list is fixed when the dialog opens, and claim credits this list.
		rewards = RewardTables.getRewardsForTier(tierOf(data.getPoints()));
		Group content = findActor("contentGroup");
		RewardItemList list = new RewardItemList(rewards);
		content.addActor(list);
		ActorUtils.centerInParent(list);
	}

	@Override
	public void bindListeners() {
		findActor("claim").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.coin");
				// finish runs after the credit, so isResultDue is false on a second claim and the
				// reward is not credited twice.
				if (!preview && PonyRaceManager.getInstance().isResultDue()) {
					RewardDialog.credit(rewards);
					PonyRaceManager.getInstance().finish();
				}
				// The dialog closes whether or not anything was credited.
				hide(closeCallback);
			}
		});
	}
}
