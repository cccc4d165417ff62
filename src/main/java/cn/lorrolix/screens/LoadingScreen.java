/*
 * Drives the main asset load: each frame it shows progress on a bar and a percent label. When the
 * asset manager reports completion, it records the play start time, sets the banner background,
 * flags a new start and resets the stored buy-dialog time. A new player is then sent straight into
 * level 1 with the new-player flag cleared, and anyone else to MenuScreen. jumping, reset in
 * initProperties, keeps this completion step to a single run.
 */
package cn.lorrolix.screens;

import app.effects.FlyEffectUtil;

import app.config2.Config;
import app.data.PlayerData;
import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.PreferencesUtil;
import app.core.ResourceManager;
import app.player.AdManager;
import app.player.PlayerProfile;
import screenui.LoadingUI;
import app.widgets.NinePatchProgressBar;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

/**
 * 加载界面
 * 
 */
public class LoadingScreen extends VScreen {

	LoadingUI ui = new LoadingUI();

	/**加载提示文字*/
	String loadingString;
	
	boolean jumping;
	
	public LoadingScreen(VGame game) {
		super(game);
	}
	
	private void checkReward(){
		if(FlyEffectUtil.cheatMode){
			PlayerProfile.getInstance().playerData.coins.set(50000L);
			PlayerProfile.getInstance().playerData.cash.set(50000L);
			PlayerProfile.getInstance().playerData.energy.set(3000);
			
			for(BoosterType boosterType : BoosterType.values()){
				PreferencesUtil.putInt(PlayerProfile.getInstance().gameSettingPrefs, boosterType.code, 20, true);
			}
		}
	}
	
	private void forward(){
		//直接开始第一关
		FlyEffectUtil.startLevel(1);
	}
	
	
	
	@Override
	public void afterRender(float delta) {
		float progress = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(progress);
		// The int cast truncates the percent: progress 0.456 with loadingString "Loading" shows
		// "Loading ... 45%".
		ui.loadingLabel.setText(loadingString + " ... " + (int) (progress * 100) + "%");
		
		if (LorroLix.resourceLoader.assetManager.update() && !jumping) {
			//加载完成，进入下一个界面
			ResourceManager.getInstance().setLoaded2(this.getClass().getName());
			jumping = true;
			
			startPlay();
			game.bannerBg = ActorUtils.imageOf("core/bannerBg");
			game.putData("newStart", true);
			
			// Storing 0 resets the last buy-dialog time saved in preferences.
			PreferencesUtil.putLong(PlayerProfile.getInstance().gameSettingPrefs, "lastShowBuyDialogTime", 0L, true);
			
			if(Config.autoPlayEnabled){
				throw null;
			}else{
				if(PlayerProfile.getInstance().playerData.newPlayer.get()){
					// The flag is cleared before forward(), so later launches go to MenuScreen
					// instead.
					PlayerProfile.getInstance().playerData.newPlayer.set(false);
					forward();
				}else{
					game.goScreen(MenuScreen.class);
				}
			}
		}
	}
	
	@Override
	public void initAudios() {
		//进入加载界面后，播放声音停止
		AudioPlayer.stopMusic();
	}
	
	@Override
	public void initProperties() {
		jumping = false;
		// loadingString must be set here before afterRender builds the label text.
		loadingString = LorroLix.localization.getString("vstring/label_loading");
	}
	
	@Override
	public void initScreenUIs() {
		bindUI("ui/screen/loading_screen.xml");
		Group root = stage.getRoot();
		ui.loadingLabel = (Label) root.findActor("loadingLabel");
		Group loadingGroup = (Group) root.findActor("loadingGroup");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
		
		super.setShowBannerBg(false);
		
		AdManager.requestAd(false);
	}
	
	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}
	
	private void startPlay() {
		PlayerData playerData = PlayerProfile.getInstance().playerData;
		playerData.startTime.set(System.currentTimeMillis());
	}

}
