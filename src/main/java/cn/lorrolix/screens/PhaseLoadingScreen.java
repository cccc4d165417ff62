/*
 * Shows a gift-box spine animation and a progress bar while the asset manager loads, then hands
 * off to the target screen. Each frame, afterRender updates the bar and the percentage label. Once
 * ResourceManager reports loaded and at least DURATION milliseconds have passed, it marks the
 * target as loaded and calls out once. out switches screens, unloads previous resources and calls
 * hidePrevScreen only after the gift box's out animation completes.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VLoadingScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.AnimationState;
import com.lorrolix.common.LorroLix;

import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

import app.core.ResourceManager;

import app.ui3.RewardViews;

/** 阶段加载界面*/
public class PhaseLoadingScreen extends VLoadingScreen{
	RewardViews ui = new RewardViews();
	boolean jumping = false;
	String loadingString;
	long time = 0;
	/**
	 * Minimum display time in milliseconds, compared with time; it is static, so it is shared by
	 * every instance.
	 */
	public static long DURATION;

	public PhaseLoadingScreen(VGame game) {
		super(game);
	}
	
	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/phase_loading_screen.xml");
		Group root = stage.getRoot();
		ui.progressLabel = (Label) root.findActor("loadingLabel");
		ui.rewardGroup = (Group) root.findActor("loadingGroup");
		ui.rewardProgress = (NinePatchProgressBar) root.findActor("progressBar");
		ui.giftBox = (SpineActor) root.findActor("spine");
		// The progress group stays hidden until the enter animation ends, then fades in from alpha
		// 0 to 1 over 0.2 seconds.
		ui.rewardGroup.setVisible(false);
		ui.giftBox.setAnimationOnceWithCallback("enter", new Runnable() {
			@Override
			public void run() {
				ui.rewardGroup.addAction(Actions.sequence(
					Actions.alpha(0), Actions.visible(true), Actions.alpha(1, 0.2f)
				));
			}
		});
		ui.giftBox.playAnimationSimple("idle", true);
	}
	
	@Override
	public void initProperties() {
		// Resetting these lets each showing restart the minimum-time count and allows one more
		// hand-off.
		jumping = false;
		time = 0;
		loadingString = LorroLix.localization.getString("vstring/label_loading");
	}
	
	@Override
	public void afterRender(float interval) {
		// The compound assignment truncates the sum to long each frame. At 0.0166 s per frame,
		// 16.6 is added but the fraction is dropped, so time grows by 16.
		time += (interval * 1000);
		float progress = LorroLix.resourceLoader.assetManager.getProgress();
		ui.rewardProgress.setProgress(progress);
		// The cast truncates, so a progress of 0.456 shows as 45%.
		ui.progressLabel.setText(loadingString+" ... " + (int)(progress * 100) + "%");

		// jumping makes out run only once. With no targetScreen nothing happens and the check
		// repeats every frame.
		if (ResourceManager.getInstance().getLoaded() && !jumping && time >= DURATION){
			if (this.targetScreen != null){
				ResourceManager.getInstance().setLoaded2(this.targetScreen.getClass().getName());
				jumping = true;
				out();
			}
		}
	}
	
	@Override
	public void setInputProcessor() {
	}
	
	public void out(){
		ui.rewardGroup.clearActions();
		ui.rewardGroup.addAction(Actions.alpha(0, 0.2f));
		game.setScreen(this.targetScreen, false);
		game.unloadPrevResources();
		
		ui.giftBox.setAnimation("out", false).setListener(new AnimationState.AnimationStateAdapter(){
			@Override
			public void complete(AnimationState.TrackEntry entry){
				game.hidePrevScreen();
			}
		});
	}
}
