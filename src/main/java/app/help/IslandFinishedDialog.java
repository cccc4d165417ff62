/*
 * Celebrates a finished island. initUI shows the thumbnail chosen by islandIndex, and the claim
 * button opens a reward dialog listing a fixed bundle of coins, both boosters, cash and energy.
 * This dialog stays up until the reward dialog closes, and only then hides with its own
 * closeCallback.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

import app.core.ActorUtils;


import app.widgets.LabeledButton;

import reward.RewardEntry;

import ui.promo.RewardDialog;

public final class IslandFinishedDialog extends EUIDialog {
  public final int islandIndex;

  public Image islandImage;

  public LabeledButton claimButton;

  public IslandFinishedDialog(int islandIndex) {
    this.islandIndex = islandIndex;
  }

  @Override
  public String getPageConfigPath() {
    return "ui/dialog/merge/island_finished_dialog.xml";
  }

  @Override
  public void initUI() {
    islandImage = findActor("island");
    claimButton = findActor("claim");
    // The image name is built from the index, so island 3 loads "mergeThumbnail/island3".
    String pic = "mergeThumbnail/island" + islandIndex;
    islandImage.setDrawable(ActorUtils.drawableOf(pic));
  }

  @Override
  public void bindListeners() {
    claimButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // The reward dialog is built on this dialog's stage first; its rewards and close callback
        // are set only after it exists.
        RewardDialog rewardDialog = (RewardDialog) new RewardDialog().build(getStage());
        List<RewardEntry> rewards = new ArrayList<RewardEntry>();
        rewards.add(new RewardEntry(RewardType.coin, 10));
        rewards.add(new RewardEntry(RewardType.boosterA, 3));
        rewards.add(new RewardEntry(RewardType.boosterB, 3));
        rewards.add(new RewardEntry(RewardType.cash, 5000));
        rewards.add(new RewardEntry(RewardType.energy, 30));

        rewardDialog.setRewards(rewards);
        // Hiding this dialog is chained to the reward dialog's close, so closeCallback runs after
        // the player has dismissed the rewards.
        rewardDialog.setCloseCallback(new Runnable() {
          @Override
          public void run() {
            hide(closeCallback);
          }
        });
      }
    });
  }
}
