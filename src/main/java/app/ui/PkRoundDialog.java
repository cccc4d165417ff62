/*
 * Shows a won PK round and how many players go on, then starts the next round when "next" is
 * tapped. Both initUI and the click read the round from data.starCount and the player count from
 * GoalTable.getPassing.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import cn.lorrolix.frame.EUIDialog;
import goal.GoalTable;
import ranking.PkRankingData;

/**
 * A PK round is won: "next" plays the next round with the round's best players (the rankers are
 * sorted by score when the round ends).
 */
public final class PkRoundDialog extends EUIDialog {
	public final PkRankingData data;

	public PkRoundDialog(PkRankingData data) {
		this.data = data;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/pk/pk_round_dialog.xml";
	}

	@Override
	public void initUI() {
		// The round number is stored in starCount; for round 2 the info label shows getPassing(2)
		// players and round 3.
		int round = data.starCount;
		((Label) findActor("titleLabel")).setText(LorroLix.localization.format("vpk/pk_title_round_won", round));
		((Label) findActor("infoLabel")).setText(LorroLix.localization.format("vpk/pk_label_players_left", GoalTable.getPassing(round), round + 1));
	}

	@Override
	public void bindListeners() {
		findActor("next").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// The top getPassing(round) rankers are copied into a new list, which is not a
				// view of data.rankers; subList throws if fewer rankers exist.
				FlyEffectUtil.playPkRound(new ArrayList(data.rankers.subList(0, GoalTable.getPassing(data.starCount))), data.starCount + 1);
			}
		});
	}
}
