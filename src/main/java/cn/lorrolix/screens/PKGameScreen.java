/*
 * Sets up the PK game screen: it binds its layout XML, keeps three layout groups in a
 * TripleGroupHolder, and builds a LevelController over the PkRankingData model taken from the
 * context map. afterRender then drives the controller every frame. The model must be in the
 * context map before initScreenUIs runs, because the controller is built there with whatever model
 * is set, possibly null.
 */
package cn.lorrolix.screens;

import app.effects.FlyEffectUtil;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.Map;

import app.game.state.GameLevelHost;

import app.core.ActorUtils;
import app.core.AudioPlayer;

import app.player.AdManager;
import app.player.PlayerProfile;

import app.ui3.TripleGroupHolder;

import ranking.PkRankingData;
import ranking.LevelController;

public class PKGameScreen extends VScreen{
	TripleGroupHolder ui = new TripleGroupHolder();
	public static final String key_model = "model";
	PkRankingData model;
	GameLevelHost view;
	public PKGameScreen(VGame game) {
		super(game);
	}

	@Override
	public void initScreenUIs() {
		super.bindUI("ui/screen/pk_game_screen.xml");
		Group root = this.stage.getRoot();
		Group boosterGroup = (Group) root.findActor("boosterGroup");
		ui.leftGroup = (Group) root.findActor("bottomGroup");
		ui.centerGroup = (Group) root.findActor("centerGroup");
		Group rankViewGroup = (Group) root.findActor("rankViewGroup");
		ui.rightGroup = (Group) root.findActor("topGroup");
		Group topViewGroup = (Group) root.findActor("topViewGroup");
		this.getGame();
		this.view = new LevelController(model,stage);
		
		postProcessUI();
		view.release();
		
		super.setShowBannerBg(!AdManager.isAdShownThisLevel());
		AdManager.requestAd(!AdManager.isAdShownThisLevel());
		PlayerProfile.getInstance().saveBoolean("partyMode", false, true);
	}
	
	private void postProcessUI() {
		// The top group is pinned to the stage top. The bottom group is placed at stage height
		// topOffset, converted to its parent's coordinates, when an ad was shown this level;
		// otherwise it is aligned to the stage bottom.
		ActorUtils.alignToStage(ui.rightGroup, stage, Align.top);
		if (AdManager.isAdShownThisLevel()){
			Vector2 v = new Vector2(0, FlyEffectUtil.topOffset);
			Vector2 v2 = ui.leftGroup.getParent().stageToLocalCoordinates(v);
			ui.leftGroup.setY(v2.y);
		} else {
			ActorUtils.alignToStage(ui.leftGroup, stage, Align.bottom);
		}
		// The center group is centered midway between the bottom group's top edge and the top
		// group's bottom, plus 20. For example, a top edge at 300 and a top group at y 1100 give
		// 700 + 20 = 720.
		float tmp = (ui.leftGroup.getY(Align.top) + ui.rightGroup.getY())/2 + 20;
		ui.centerGroup.setY(tmp, Align.center);
	}

	@Override
	public void initAudios() {
		AudioPlayer.playBackgroundMusic();
	}
	
	@Override
	public void afterRender(float interval) {
		super.afterRender(interval);
		// Forwards the frame time to the controller after the base render step.
		view.render(interval);
	}

	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap == null)
			return;
		if(contextMap.containsKey(key_model))
			this.model = VUtil.getObjectValue(contextMap, key_model, null, PkRankingData.class);
	}
}
