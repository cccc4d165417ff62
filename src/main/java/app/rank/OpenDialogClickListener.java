/*
 * Click handler for the pinned row's edit button and name label: it plays the click sound and
 * builds a new PromoDialog on the rank page's stage, one per click.
 */
package app.rank;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import ui.promo.PromoDialog;

public final class OpenDialogClickListener extends ClickListener {
	public final RankPage rankPage;

	public OpenDialogClickListener(RankPage rankPage) {
		this.rankPage = rankPage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		new PromoDialog().build(rankPage.getStage());
	}
}
