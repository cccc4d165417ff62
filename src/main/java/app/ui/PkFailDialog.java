package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import app.player.PlayerProfile;
import cn.lorrolix.frame.EUIDialog;
import ranking.PkRankingData;

/**
 * The player is out of the PK game: the round and the PK score it gives; "ok" credits the score
 * and goes back to the hub's PK page.
 */
public final class PkFailDialog extends EUIDialog {
	public final PkRankingData data;

	public PkFailDialog(PkRankingData data) {
		this.data = data;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/pk/pk_fail_dialog.xml";
	}

	@Override
	public void initUI() {
		((Label) findActor("titleLabel")).setText(LorroLix.localization.format("vpk/pk_title_out", data.starCount));
		((Label) findActor("scoreLabel")).setText("+" + data.rewardScore);
	}

	@Override
	public void bindListeners() {
		// The title shows starCount as the round reached.
		findActor("ok").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// The score is credited only here, on ok, just before leaving.
				PlayerProfile.getInstance().playerData.pkScore.increase(data.rewardScore);
				// Screen 4 is the hub's PK page.
				FlyEffectUtil.openScreen(4);
			}
		});
	}
}
