package shop;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.player.MessageUtils;
import app.player.PlayerProfile;
import app.player.SaveManager;
import app.widgets.LabeledButton;
import service.BillingService;

/**
 * The VIP offer: a weekly, monthly or yearly subscription bought through the store. The player
 * becomes VIP only when the store answers that it was paid; while the store is asked the dialog
 * takes no touches, and without a store it stays so.
 */
public class VipDialog extends EUIDialog {
	public final int source;

	public VipDialog() {
		this(0);
	}

	public VipDialog(int source) {
		this.source = source;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/buy/vip_dialog.xml";
	}

	@Override
	public void initUI() {
		bindBuy("weekly", BuyCoinType.weekly);
		bindBuy("monthly", BuyCoinType.monthly);
		bindBuy("yearly", BuyCoinType.yearly);
	}

	private void bindBuy(String name, BuyCoinType type) {
		LabeledButton button = findActor(name);
		button.setText(BillingService.priceOf(type.produceId, "$" + type.price));
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			// Touches go off before the store check, so without a billing service the dialog stays
			// untouchable with loading shown.
			VipDialog.this.setTouchable(Touchable.disabled);
			findActor("loading").setVisible(true);
			if (LorroLix.billingService != null) {
				// The store's answer may come on another thread; postRunnable moves the UI and
				// save work onto the libGDX thread.
				LorroLix.billingService.launchPurchaseFlow2(type.produceId, data -> Gdx.app.postRunnable(() -> {
					VipDialog.this.setTouchable(Touchable.enabled);
					findActor("loading").setVisible(false);
					if (data.result) {
						// VIP is set and saved before the message and hide, so closing the dialog
						// cannot lose it.
						PlayerProfile.getInstance().playerData.vip.set(1);
						SaveManager.save();
						MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_succeed"), getStage());
						// Only success hides the dialog; after a failure it stays open for another
						// try.
						VipDialog.this.hide(closeCallback);
					} else {
						MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), getStage());
					}
				}));
			}
			}
		});
	}
}
