/*
 * Shows a centered logo on a fixed clear color while the screen's resource group loads, then
 * switches to LoadingScreen and disposes itself. During UI setup it restores the last login
 * platform onto the login service. It then either looks up the stored user by id or registers a
 * new one, before the game's task setup runs. The banner background stays hidden and the ad
 * request is made with false.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLix;

import app.core.ActorUtils;
import app.core.GameLog;
import app.core.ResourceManager;
import app.player.AdManager;
import player.FindUserCallback;
import app.player.NumberFormat;
import app.data.PlayerData;
import app.player.PlayerProfile;
import player.SaveUserCallback;
import restful.RestfulServices;

import b2.LoginServiceImpl;

public class LogoScreen extends VScreen {

	Texture texture;

	public LogoScreen(VGame game) {
		super(game);
	}
	
	/**查找已注册的用户或注册新用户，然后初始化任务*/
	private void initTasks(){
		PlayerProfile playerProfile=PlayerProfile.getInstance();
		PlayerData gameUser = playerProfile.playerData;
		GameLog.debug("checkRegister() - gameUser=" + gameUser);
		// A valid stored id means the user is fetched by id as text; otherwise the player's data
		// is sent as a new user, with a callback tied to that same PlayerData.
		if (NumberFormat.isValid(gameUser.id.get())) {
			RestfulServices.userService.findUser("id", gameUser.id.get() + "", new FindUserCallback());
		}else{
			GameLog.info("register() - start");
			RestfulServices.userService.saveUser(PlayerProfile.getInstance().playerData.toSocializeUser(), new SaveUserCallback(PlayerProfile.getInstance().playerData));
		}
		// game.initTasks is reached in both branches, right after the request is made.
		game.initTasks();
	}
	
	/**加载平台*/
	private void loadPlatform(){
		LorroLix.LoginPlatform platform=null;
		String platformStr=PlayerProfile.getInstance().playerData.lastLoginPlatform.get();
		// A null or unmatched code leaves platform null, so the login service is left unchanged.
		if(platformStr!=null){
			if(platformStr.equals(LorroLix.LoginPlatform.facebook.code)){
				platform=LorroLix.LoginPlatform.facebook;
			}else if(platformStr.equals(LorroLix.LoginPlatform.gpgs.code)){
				platform=LorroLix.LoginPlatform.gpgs;
			}else if(platformStr.equals(LorroLix.LoginPlatform.weibo.code)){
				platform=LorroLix.LoginPlatform.weibo;
			}else if(platformStr.equals(LorroLix.LoginPlatform.gamecenter.code)){
				platform=LorroLix.LoginPlatform.gamecenter;
			}
		}
		// The cast assumes the login service is a LoginServiceImpl.
		if(platform!=null && LorroLix.loginService !=null){
			((LoginServiceImpl) LorroLix.loginService).loginPlatform = platform;
		}
	}

	@Override
	public void afterRender(float delta) {
		if (LorroLix.resourceLoader.assetManager.update()) {
			//加载完成，进入下一个界面
			ResourceManager.getInstance().setLoaded2(this.getClass().getName());
			
			game.setScreen(LoadingScreen.class);
			// dispose also frees the logo texture, so the screen must not draw after this.
			this.dispose();
		}
	}

	@Override
	public void clearScreen() {
		Gdx.gl.glClearColor(0.23921569f, 0.45490196f, 0.80784315f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void dispose() {
		super.dispose();
		// texture is only created in initScreenUIs, so dispose needs that to have run first.
		texture.dispose();
	}

	@Override
	public void initScreenUIs() {
		texture = new Texture(Gdx.files.internal("logo/logo.png"));
		Image image = new Image(texture);
		ActorUtils.centerOnStage(image, stage);
		stage.addActor(image);
		
		// loadPlatform runs before initTasks, so the platform is set on the login service before
		// the user lookup or registration starts.
		loadPlatform();
		initTasks();
		
		super.setShowBannerBg(false);//游戏开始也不显示bannerBg
		
		AdManager.requestAd(false);
	}

	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}
	
	
}
