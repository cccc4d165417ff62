/*
 * Shows a lottery reward scaled by a count and credits it to the player profile as soon as the UI
 * is built. The credited total is reward.count times count, sent to coins, cash, energy or one of
 * two booster counts depending on the reward type, and then settings are flushed. The reward image
 * plays a pop-and-shrink sequence that ends in hide. Separately, a delayed action on the dialog
 * also calls hide. Both hide calls pass closeCallback through the static accessors.
 */
package app.lottery2;

import app.core.ActorUtils;
import app.player.PlayerProfile;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import views.DialogViews;

import reward.RewardEntry;

import ui.promo.RewardDialogBase;

public final class LotteryRewardDialog extends RewardDialogBase {
   public final DialogViews widgets = new DialogViews(4);
   public final int count;
   public final int total;
   public final RewardEntry reward;

   public LotteryRewardDialog(RewardEntry reward, int count) {
      super(true);
      this.reward = reward;
      this.count = count;
      // For example, a reward count of 50 drawn 3 times gives a total of 150.
      this.total = reward.count * count;
   }

   @Override
   public final String getPageConfigPath() {
      return "ui/dialog/lottery/lottery_reward_dialog.xml";
   }

   @Override
   public final void initUI() {
      this.widgets.bind(this);
      ((Label) this.widgets.multiplierLabel).setText("x" + this.count);
      ((Group) this.widgets.multiplierGroup).setVisible(this.count > 1);
      ((Label) this.widgets.amountLabel).setText(this.total);
      ((Image) this.widgets.rewardImage).setDrawable(ActorUtils.drawableOf(this.reward.type.image));
      // Crediting happens inside initUI, so building the dialog is what pays the reward. Reward
      // types without a case credit nothing, but settings are still flushed.
      switch(this.reward.type) {
      case coin:
         PlayerProfile.getInstance().playerData.coins.increase(this.total);
         break;
      case cash:
         PlayerProfile.getInstance().playerData.cash.increase(this.total);
         break;
      case energy:
         PlayerProfile.getInstance().playerData.energy.increase(this.total);
         break;
      case boosterA:
         PlayerProfile.getInstance().addBoosterCount(BoosterType.boosterHint, this.total);
         break;
      case boosterB:
         PlayerProfile.getInstance().addBoosterCount(BoosterType.boosterRefresh, this.total);
      }

      PlayerProfile.getInstance().flushSettings();
      float aniDur = 0.2F;
      ((Image) this.widgets.rewardImage).addAction(Actions.sequence(Actions.scaleTo(2.0F, 2.0F, aniDur), Actions.scaleTo(1.8F, 1.8F, 0.1F), Actions.delay(0.6F), Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.alpha(0.0F, 0.2F)), Actions.run(new Runnable() {
         @Override
         public final void run() {
            LotteryRewardDialog.this.hide(LotteryRewardDialog.getCloseCallback(LotteryRewardDialog.this));
         }
      })));
      float dismissDur = 0.8F;
      // This hide fires at 0.8 s, before the 1.1 s image sequence ends.
      this.addAction(Actions.delay(dismissDur, Actions.run(new Runnable() {
         @Override
         public final void run() {
            LotteryRewardDialog.this.hide(LotteryRewardDialog.getDismissCallback(LotteryRewardDialog.this));
         }
      })));
   }

   public static Runnable getCloseCallback(LotteryRewardDialog rd) {
      return rd.closeCallback;
   }

   /**
    * Returns the same closeCallback as getCloseCallback.
    */
   public static Runnable getDismissCallback(LotteryRewardDialog rd) {
      return rd.closeCallback;
   }
}
