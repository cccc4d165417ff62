package app.ui.promo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import cn.lorrolix.frame.EUIDialog;
import shop.DiscountPackDialog;

/**
 * Shown after a win, before the next level: names that level and offers the discount pack (its
 * own dialog, bought only through the billing service). Play and close both start the next level.
 */
public final class SuccessPackDialog extends EUIDialog {
	public final int nextLevelId;

	public SuccessPackDialog(int nextLevelId) {
		this.nextLevelId = nextLevelId;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/promo/success_pack_dialog.xml";
	}

	@Override
	public void initUI() {
		((Label) findActor("levelLabel")).setText(LorroLix.localization.format("vstring/game_level", nextLevelId));
		// Built in initUI, so play and closing share one way to start the next level.
		closeCallback = new Runnable() {
			@Override
			public void run() {
				FlyEffectUtil.startLevel(nextLevelId);
			}
		};
	}

	@Override
	public void bindListeners() {
		findActor("play").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// Play leaves through the same callback as closing, so the next level starts
				// either way.
				hide(closeCallback);
			}
		});
		findActor("pack").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// The pack dialog opens on the same stage. This dialog stays, and still leads to
				// the next level.
				new DiscountPackDialog().build(getStage());
			}
		});
	}
}
