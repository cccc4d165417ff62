package app.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import app.hud.item.PkScoreItem;
import app.player.AdManager;
import cn.lorrolix.frame.EUIDialog;
import leaderboard.RankingList;
import ranking.PkRankingData;
import widget.CoinFlyEffectCounted;
import widget.CoinSpawner;

/**
 * The player has won the PK game's last round: the PK score won flies into the PK score counter
 * (which credits it), then the ad button shows when an ad is ready (a watched ad gives the score
 * once more); "ok" goes back to the hub's PK page.
 */
public final class PkSuccessDialog extends EUIDialog {
	public final PkRankingData data;
	public final Views dialogUi = new Views();
	public PkScoreItem scoreItem;
	/** A leaderboard the score also flies into; RankingList ranks by stars, so the PK game builds none. */
	public RankingList rankingView;

	public PkSuccessDialog(PkRankingData data) {
		this.data = data;
	}

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/pk/pk_success_dialog.xml";
	}

	@Override
	public void initUI() {
		dialogUi.adButton = findActor("watchAd");
		// Hidden until the first flight ends; ShowButtonTask then decides whether it shows.
		dialogUi.adButton.setVisible(false);
		((Label) findActor("scoreLabel")).setText("+" + data.rewardScore);
		scoreItem = new PkScoreItem();
		((Group) findActor("scoreGroup")).addActor(scoreItem);
	}

	@Override
	public void bindListeners() {
		findActor("ok").addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				FlyEffectUtil.openScreen(4);
			}
		});
		// A watched ad gives the PK score once more; the button goes for good.
		dialogUi.adButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				// Hidden before the ad starts, so a second tap cannot start another ad. Nothing
				// shows it again.
				dialogUi.adButton.setVisible(false);
				AdManager.showAd(stage, new Runnable() {
					@Override
					public void run() {
						// null: nothing follows the second flight, so the button stays hidden.
						flyScore(null);
					}
				}, null);
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Comes after super.show(), because flyScore adds the spawner to stage and reads the
		// label's stage position.
		flyScore(new ShowButtonTask(this));
	}

	/** The score flies from its label into the counter, a part per coin; then finished runs. */
	public void flyScore(Runnable finished) {
		Actor from = findActor("scoreLabel");
		// The score is split into one part per coin. CoinRewardListener gets the same parts, so
		// the counter is credited with exactly rewardScore.
		ArrayList<Integer> parts = CoinSpawner.split(data.rewardScore);
		CoinFlyEffectCounted spawner = new CoinFlyEffectCounted(parts.size());
		// The label's centre in stage coordinates, because the spawner lives on the stage.
		spawner.startPosition = from.localToStageCoordinates(new Vector2(from.getWidth() / 2, from.getHeight() / 2));
		spawner.targetPosition = scoreItem.getIconCenter();
		spawner.listener = new CoinRewardListener(this, parts);
		// finished may be null; DelayedCallback gets it as given.
		spawner.onFinished = new DelayedCallback(this, finished);
		stage.addActor(spawner);
		spawner.start();
	}

	/** The dialog's ad button. */
	public static final class Views {
		public Actor adButton;
	}
}
