/*
 * Runs one level: it receives a GameBoard through the context map, builds the level view that
 * matches the board's mode, lays out the top, bottom and center UI groups, and renders that view
 * every frame. The board's levelData.mode picks both the view class and the background image, with
 * levelData.rowCount deciding the background for other modes. Whether an ad was shown this level
 * decides where the bottom group sits and whether the banner background appears. With autoplay
 * enabled, each frame also checks the board for a stalled level.
 */
package cn.lorrolix.screens;

import app.triple.board.BoardScreen;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.config2.Config;

import app.effects.FlyEffectUtil;

import escape.EscapeGameScreen;

import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.TaskHolder;

import board.BoardScene;

import app.player.AdManager;

import game.board.GameStage;

import screenui.GameScreenUI;

import statictarget.StaticBoardScene;

import app.core.ActorUtils;
import app.core.AudioPlayer;

import java.util.Map;

/**
 * 游戏界面
 * 
 */
public class GameScreen extends VScreen {

	public static final String key_model = "model";
	
	GameBoard model;
	
	GameLevelHost view;
	
	GameScreenUI ui=new GameScreenUI();
	
	public GameScreen(VGame game) {
		super(game);
	}
	
	private void postProcessUI(){
		//对齐顶部
		ActorUtils.alignToStage(ui.topGroup, stage, Align.top);
		
		// With an ad shown, the bottom group's y is the stage height FlyEffectUtil.topOffset
		// converted into its parent's local coordinates; otherwise it is pinned to the stage
		// bottom.
		if(AdManager.isAdShownThisLevel()){
			Vector2 pos=ui.bottomGroup.getParent().stageToLocalCoordinates(new Vector2(0, FlyEffectUtil.topOffset));
			ui.bottomGroup.setY(pos.y);
		}else{
			ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom);
		}
		
		// Centers the middle group between the top group's bottom edge and the bottom group's top
		// edge, raised 20 units; e.g. top at 1000 and bottom-group top at 200 give a center y of
		// 620.
		float y=(ui.topGroup.getY() + ui.bottomGroup.getY(Align.top)) / 2;
		ui.centerGroup.setY(y + 20, Align.center);
	}
	
	private void setBgImage() {
		LevelData level = model.levelData;
		String bgImage;
		
		LevelMode mode = level.mode;
		// Mode is tested first, so rowCount only matters for modes other than the four listed.
		if (mode == LevelMode.staticTarget) {
			bgImage = "gameBg/gameBg3";
		} else if (mode == LevelMode.movableTarget) {
			bgImage = "gameBg/gameBg4";
		}else if(mode==LevelMode.escape){
			bgImage="gameBg/gameBg5";
		}else if(mode==LevelMode.road){
			bgImage="gameBg/gameBg6";
		}else if(level.rowCount > 0){
			bgImage="gameBg/gameBg2";
		}else{
			bgImage="gameBg/gameBg";
		}
		ui.gameBg.setDrawable(ActorUtils.drawableOf(bgImage));
	}
	
	@Override
	public void afterRender(float delta) {
		super.afterRender(delta);
		
		view.render(delta);
		
		checkAutoplayTimeout();
	}
	
	/**自动打关时检查是否超时*/
	public void checkAutoplayTimeout() {
		if(!Config.autoPlayEnabled){
			return;
		}
		
		// Only a board that is not swapping and whose speed has reached 600 counts as timed out.
		// Setting swapping true before the callback keeps later frames from firing it again until
		// the flag is cleared.
		if(model.swapping){
			//正在消除中
			return;
		}
		
		if(model.speed<600){
			return;
		}
		
		//超时未消除，交给自动打关处理
		model.swapping=true;
		Config.onAutoPlayTimeout(model.levelId);
	}

	@Override
	public void initAudios() {
		AudioPlayer.playBackgroundMusic();
	}
	
	
	
	@Override
	public void initScreenUIs() {
		bindUI("ui/screen/game_screen.xml");
		Group root = stage.getRoot();
		Group boosterGroup = (Group) root.findActor("boosterGroup");
		ui.bottomGroup = (Group) root.findActor("bottomGroup");
		ui.centerGroup = (Group) root.findActor("centerGroup");
		Group comboGroup = (Group) root.findActor("comboGroup");
		ui.topGroup = (Group) root.findActor("topGroup");
		ui.gameBg = (Image) root.findActor("gameBg");
		
		//取消未完成的定时任务
		if(TaskHolder.task != null){
			TaskHolder.task.cancel();
			TaskHolder.task = null;
		}
		
		//按关卡模式创建视图
		GameBoard m = model;
		
		// Requires model to be set beforehand, normally by setContextMap, since levelData is read
		// here; a mode outside the four named ones falls back to BoardScreen.
		LevelMode mode = m.levelData.mode;
		if(mode==LevelMode.movableTarget){
			view = new BoardScene(m, stage);
		}else if(mode==LevelMode.staticTarget){
			view = new StaticBoardScene(m, stage);
		}else if(mode==LevelMode.escape){
			view = new EscapeGameScreen(m, stage);
		}else if(mode==LevelMode.road){
			view = new GameStage(m, stage);
		}else{
			view = new BoardScreen(m, stage);
		}
		setBgImage();

		postProcessUI();
		
		view.release();
		
		// The banner background and the ad request both use the inverse of whether an ad was
		// already shown this level.
		super.setShowBannerBg(!AdManager.isAdShownThisLevel());
		AdManager.requestAd(!AdManager.isAdShownThisLevel());
	}

	
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap == null){
			return;
		}
		if(contextMap.containsKey(key_model)){
			// The model field is only replaced when the key is present, so a map without it keeps
			// the previous board.
			model=VUtil.getObjectValue(contextMap, key_model, null, GameBoard.class);
		}
	}

	
	
}
