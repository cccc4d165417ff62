/*
 * Offers a fixed 30 energy for 10 coins in a dialog loaded from its page layout, and reports the
 * outcome through three callbacks set by the caller. Closing hides the dialog with cancelCallback.
 * Buying compares the player's coin balance with the price: it either hides with successCallback
 * or leaves the dialog open and runs insufficientCallback.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

import app.player.PlayerProfile;


import app.widgets.ButtonLike;

import app.widgets.LabeledButton;

public final class BuyEnergyDialog extends EUIDialog {

  public Label amountLabel;

  public ButtonLike buyButton;

  public LabeledButton closeButton;

  public Runnable cancelCallback;

  public Runnable successCallback;

  public Runnable insufficientCallback;

  @Override
  public String getPageConfigPath() {
    return "ui/dialog/merge/buy_energy_dialog.xml";
  }

  @Override
  public void initUI() {
    amountLabel = findActor("lblAmount");
    buyButton = findActor("buy");
    closeButton = findActor("close");
    // The amount and price shown are literal text, so they must stay in step with the price of 10
    // checked in the buy handler.
    amountLabel.setText("x 30");
    buyButton.setText("10");
  }

  @Override
  public void bindListeners() {

    closeButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        // Close hands cancelCallback to hide, so the caller's cancel handling runs through the
        // dialog's own hide step.
        hide(cancelCallback);
      }
    });

    buyButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");

        long gold = PlayerProfile.getInstance().getCoins();
        int price = 10;

        // An equal balance counts as enough: with 10 coins the success branch runs, with 9 the
        // insufficient branch runs, and that branch does nothing when insufficientCallback is
        // null.
        if (gold >= price) {
          AudioPlayer.playSound("common/sound.buy.success");
          hide(successCallback);
        } else {
          if (insufficientCallback != null) {
            insufficientCallback.run();
          }
        }
      }
    });
  }
}
