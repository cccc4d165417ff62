/*
 * Dialog shown when a level is failed, laid out from triple_fail_dialog.xml. Outside escape and
 * road modes, initUI shows the ad-continue group when an ad is ready and the VIP free-continue
 * group while daily free retries remain. In escape and road modes only the revive button can show,
 * again only when an ad is ready. bindListeners wires retry, ad continue, revive, VIP continue and
 * leave. Each ad-based continue hides the dialog, calls continueGame with a type in a VMap and
 * adds one to the level's continueCount.
 */
package app.dialog;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.config2.Config;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.player.AdManager;
import app.player.AdState;
import app.player.AnalyticsHelper;
import app.player.PlayerProfile;
import app.ui3.ScreenBinder;
import app.core.StringUtils;
import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.core.AudioPlayer;
import app.effects.FlyEffectUtil;
import shop.VipDialog;
import ui.promo.RewardDialogBase;

public final class FailDialog extends RewardDialogBase {
	
	public final ScreenBinder buttons = new ScreenBinder(1);
	
	public final GameBoard levelInfo;
	
	/**
	 * Starts at 2 and is recomputed only for VIP state 1; for other players it stays 2, so showAd
	 * stays true.
	 */
	public int freeRetries = 2;
	
	public final GameLevelHost game;

	public FailDialog(GameLevelHost gamePage) {
		super(true);
		this.game = gamePage;
		this.levelInfo = gamePage.getGameData();
	}
	
	@Override
	public String getPageConfigPath(){
		return "ui/dialog/game/triple_fail_dialog.xml";
	}

	@Override
	public void initUI(){
		ScreenBinder b = buttons;
		b.bindViews(this);
		Label primaryLabel = (Label) b.primaryLabel;
		StringUtils.setCountText("Lv ", levelInfo.levelId, primaryLabel);
		
		GameLevelHost g = game;
		if(g.getGameData().levelData.mode != LevelMode.escape 
				&& g.getGameData().levelData.mode != LevelMode.road) {
			AdState adState = AdState.getInstance();
			
			int retryType = AdState.getVipState();
			boolean showAd = true;
			// Example: a VIP who has used one free continue today gets freeRetries 1 and the label
			// "(1/2)"; after two uses it is 0 and the VIP group is hidden.
			if(retryType == 1) {
				int count = PlayerProfile.getInstance().getTodayCount("vip_daily_unlimited_times");
				freeRetries = 2 - count;
				((ButtonLike)b.thirdLabel).setText("("+count+"/2)");
			}

			if(freeRetries <= 0) {
				showAd = false;
			}
			
			// Ad readiness is read only once, while the UI is built.
			b.primaryGroup.setVisible(AdManager.isAdReady());
			b.secondaryGroup.setVisible(showAd);
			((ButtonLike)b.secondaryLabel).setVisible(false);
			
			if(!showAd){
				b.secondaryGroup.setVisible(false);
				// With the VIP group hidden, the ad group is moved 100 units down to fill the gap.
				b.primaryGroup.moveBy(0, -100);
			}
		}else {
			// In escape and road modes the revive button replaces both groups and is shifted 100
			// units down.
			b.primaryGroup.setVisible(false);
			b.secondaryGroup.setVisible(false);
			((ButtonLike)b.secondaryLabel).setVisible(AdManager.isAdReady());
			((ButtonLike)b.secondaryLabel).moveBy(0, -100);
		}
	}


	@Override
	public void bindListeners() {
		ScreenBinder b = buttons;
		((LabeledButton)b.starOrSettingButton).addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				int levelId = levelInfo.levelId;
				// Logs the event for every level up to 150 and then only for every tenth level;
				// for example 151 is skipped and 160 is logged.
				if(levelId <= 150 || levelId % 10 == 0) {
					AnalyticsHelper.logEvent("lv_fail_" + levelId);
				}
				// Failures are not recorded while autoplay is enabled.
				if (!Config.autoPlayEnabled) {
					PlayerProfile.getInstance().recordTripleResult(levelInfo.levelId, false);
				}
				FlyEffectUtil.replayLevel(levelInfo.levelId);
			}
		});
		
		((ButtonLike)b.iconImage).addListener(new ContinueListener(this));
		((ButtonLike)b.secondaryLabel).addListener(new ReviveListener(this));
		
		((ButtonLike)b.thirdLabel).addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				
				AdState adState = AdState.getInstance();
				
				int retryType = AdState.getVipState();
				// A VIP continues with type "unlimitedTime", and today's count is raised after
				// continueGame; unlike the ad paths, continueCount is not raised here. Other
				// players get the VIP purchase dialog instead.
				if(retryType == 1) {
					hide(null);
					VMap userData = new VMap().set("type", "unlimitedTime");
					game.continueGame(userData, null);
					
					PlayerProfile.getInstance().increaseDailyCount("vip_daily_unlimited_times");
				} else {
					VipDialog dialog = new VipDialog();
					dialog.build(getStage());
				}
				
			}
		});
	
		((ImageButton)b.progressImage).addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");
				int levelId = levelInfo.levelId;
				if(levelId <= 150 || levelId % 10 == 0) {
					AnalyticsHelper.logEvent("lv_fail_" + levelId);
				}
				if (!Config.autoPlayEnabled) {
					PlayerProfile.getInstance().recordTripleResult(levelInfo.levelId, false);
				}
				// Leaving logs and records the failure the same way as retry, then opens screen 2
				// instead of replaying.
				FlyEffectUtil.openScreen(2);
			}
		});
	
	}
	
	/**
	 * Shows an ad and gives AdManager.showAd a ContinueRunnable to run as its callback.
	 */
	public final class ContinueListener extends ClickListener {

		private final FailDialog dialog;

		public ContinueListener(FailDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			AudioPlayer.playSound("common/sound.button.click");
			AdManager.showAd(dialog.getStage(), new ContinueRunnable(this), null);
		}
		
		public final class ContinueRunnable implements Runnable {

			private final ContinueListener listener;

			public ContinueRunnable(ContinueListener listener) {
				this.listener = listener;
			}

			@Override
			public void run() {
				FailDialog dialog = listener.dialog;
				dialog.hide(null);
				FailDialog game = dialog;
				// Continues with type "30"; the revive path differs only in the type value it
				// passes.
				VMap userData = new VMap().set("type", "30");
				game.game.continueGame(userData, null);
				
				// continueCount is raised after the game has been asked to continue.
				dialog.levelInfo.continueCount ++;
			}
			
		}
		
	}
	
	/**
	 * Same flow as ContinueListener, but its runnable passes a different type value to
	 * continueGame.
	 */
	public final class ReviveListener extends ClickListener {

		private final FailDialog dialog;

		public ReviveListener(FailDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			AudioPlayer.playSound("common/sound.button.click");
			AdManager.showAd(dialog.getStage(), new ReviveRunnable(this), null);
		}
		
		public final class ReviveRunnable implements Runnable {

			private final ReviveListener listener;

			public ReviveRunnable(ReviveListener listener) {
				this.listener = listener;
			}

			@Override
			public void run() {
				FailDialog dialog = listener.dialog;
				dialog.hide(null);
				
				FailDialog game = dialog;
				VMap userData = new VMap().set("type", "");
				game.game.continueGame(userData, null);
				
				dialog.levelInfo.continueCount ++;
			}
			
		}
		
	}
	
}
