/*
 * Builds the start menu shown before play: it binds the layout XML, stores the widgets it finds in
 * a DialogViews holder, and wires click listeners for the connect button, the play button and the
 * privacy label. The connect path checks the network and opens a LoginDialog. The dialog's
 * callbacks send a login request to LoginServiceImpl with this screen as the callback target, and
 * the result returns through callback, which either opens screen 2 or shows an error. The
 * isLoading flag is set while a request is pending; it blocks the listeners and turns the back key
 * into a cancel for the loading indicator.
 */
package cn.lorrolix.screens;

import android.os.Bundle;
import android.os.Message;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.frame.VUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

import ui.promo.ApkCrackDialog;
import ui.promo.ConsentDialog;
import ui.promo.LoginDialog;
import ui.promo.QuitGameDialog;

import app.widgets.LabeledButton;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.GameConfig;
import app.core.ResourceManager;
import app.core.StringUtils;

import app.player.AdManager;
import app.player.PlayerProfile;
import app.player.MessageUtils;
import app.player.SyncManager;

import app.effect.FlowBox;

import app.ui3.DialogViews;

import app.effects.FlyEffectUtil;

import c2.AndroidPlatformService;

import b2.LoginServiceImpl;

import widget.SnapScrollPane;

/**主菜单界面(进入游戏前的界面)*/
public class MenuScreen extends VScreen implements LorroLixCallback{
	/**
	 * Context-map keys read by setContextMap: willLogin makes show open the login dialog at once,
	 * and willSync makes beforeRender start syncing and show the loading indicator.
	 */
	public static final String key_willSync = "willSync";
	public static final String key_willLogin = "willLogin";

	private boolean willSync = false;

	/**是否设置了加载*/
	private boolean setLoaded = false;
	/**
	 * Widgets found in initScreenUIs are stored by role: rightImage is the loading indicator,
	 * leftImage the first-login reward image, confirmButton the connect button, cancelButton the
	 * play button and titleLabel the privacy-policy label.
	 */
	DialogViews ui = new DialogViews();
	/**
	 * True between showLoading and hideLoading; while it is set, the click listeners ignore taps
	 * and back only hides the indicator.
	 */
	private boolean isLoading=false;
	/**
	 * isShowingExitDialog and quitGameDialog are set together in back and cleared together by the
	 * dialog's hide or close callback, so a second back press can close an open dialog.
	 */
	private boolean isShowingExitDialog;
	private QuitGameDialog quitGameDialog;
	private boolean willLogin = false;
	
	@Override
	public void setContextMap(Map<String, Object> contextMap) {
		if(contextMap == null)
			return;
		if(contextMap.containsKey(key_willLogin))
			willLogin = VUtil.getBooleanValue(contextMap, key_willLogin,false);
		if(contextMap.containsKey(key_willSync))
			willSync = VUtil.getBooleanValue(contextMap, key_willSync,false);
	}
	public MenuScreen(VGame game) {
		super(game);
	}
	private void showLoading() {
		isLoading=true;
		ui.rightImage.setVisible(true);
	}
	
	private void hideLoading() {
		isLoading=false;
		ui.rightImage.setVisible(false);
	}
	
	@Override
	public void loadResources() {
	}

	@Override
	public void initScreenUIs() {
		// The banner background and the ad request both depend on whether an ad was already shown
		// this level; show later turns both off.
		super.setShowBannerBg(!AdManager.isAdShownThisLevel());
		AdManager.requestAd(!AdManager.isAdShownThisLevel());
		super.bindUI("ui/screen/menu_screen.xml");
		Group root = stage.getRoot();
		ui.headerGroup = (Group) root.findActor("connectGroup");
		ui.bodyGroup = (Group) root.findActor("playGroup");
		Image facebookImage = (Image) root.findActor("facebook");
		ui.leftImage = (Image) root.findActor("firstLoginReward");
		Image googleImage = (Image) root.findActor("google");
		ui.rightImage = (Image) root.findActor("loading");
		ui.confirmButton = (LabeledButton) root.findActor("connect");
		ui.cancelButton = (LabeledButton) root.findActor("play");
		ui.titleLabel = (Label) root.findActor("privacyPolicy");
		// Both calls use widgets looked up above, so they must come after the lookups.
		postProcessUI();
		checkVisible();
		addFlowLightEffector(ui.cancelButton);
	}
	
	private boolean checkConsent() {
		// Returns true while consent has not been accepted, which makes show open the consent
		// dialog.
		return !PlayerProfile.getInstance().playerData.consentAccepted.get();
	}

	private void checkVisible(){
		// All three elements are hidden first and then shown by login state. Logged-in players see
		// only the play group, raised by 100 units. Other players see the connect group, the
		// reward image and the play group.
		ui.headerGroup.setVisible(false);
		ui.bodyGroup.setVisible(false);
		ui.leftImage.setVisible(false);
		PlayerProfile playerProfile = PlayerProfile.getInstance();
		if(playerProfile.playerData.isLoggedIn()){	
			ui.bodyGroup.setVisible(true);
			ui.bodyGroup.moveBy(0, 100);
		}else{
			ui.headerGroup.setVisible(true);
			ui.leftImage.setVisible(true);
			ui.bodyGroup.setVisible(true);
		}
	}
	
	private void addFlowLightEffector(Actor actor){
		float shadowSizeTimes = 1.2f;
		// Scales relative to a 720-pixel-wide screen, then doubles. On a 1440-wide screen density
		// is 4, so a 300-wide actor gets a box 300*1.2*4 = 1440 wide and 50*4 = 200 high, with 800
		// as the second argument.
		float density = Gdx.graphics.getWidth()/720f;
		density *= 2;
		float width = actor.getWidth() * shadowSizeTimes * density;
		float height = 50f * density;
		FlowBox dyeBox = new FlowBox(
				actor, 200f * density, width, height);
		
		dyeBox.setPosition(
				actor.getX(Align.center),
				actor.getY(Align.center),
				Align.center);
		
		// The box is added to the actor's parent, so the actor must already be attached. Touch is
		// disabled on the box so it receives no hits.
		actor.getParent().addActor(dyeBox);
		dyeBox.setTouchable(Touchable.disabled);
	}
	
	private void postProcessUI() {
		ActorUtils.alignToStage(ui.titleLabel, this.stage, Align.top | Align.left);
	}

	@Override
	public void initAudios() {
		AudioPlayer.stopMusic();
	}
	
	@Override
	public void show() {
		super.show();
		
		// A pending login clears both flags and opens the login dialog. Otherwise the consent
		// dialog may appear, and willSync is cleared so beforeRender does not sync unless the flag
		// is set again.
		if (willLogin) { 
			willLogin = false;
			willSync = false;
			startLogin();
		} else {
			if (checkConsent()){
				showConsentDialog();
			}
			SyncManager.getInstance();
			willSync = false;
		}
		super.setShowBannerBg(false);
		AdManager.requestAd(false);
	}
	
	@Override
	public void beforeRender(float interval) {
		super.beforeRender(interval);
		// While willSync stays true this runs every frame, calling SyncManager.getInstance and
		// keeping the loading indicator shown.
		if (willSync) {
			SyncManager.getInstance();
			showLoading();
		}
	}

	@Override
	public void afterRender(float interval) {
		// setLoaded latches to true on the first frame the resource manager reports loading done.
		if (!setLoaded && ResourceManager.getInstance().getLoaded()){
			setLoaded = true;
		}
	}
	
	// 不做签名校验，始终通过
	private boolean checkApkSign(){
		return true;
	}
	
	private void showApkCrackDialog() {
		ApkCrackDialog dialog = new ApkCrackDialog();
		dialog.build(this.stage);
	}
	
	private void showConsentDialog() {
		ConsentDialog dialog = new ConsentDialog();
		dialog.build(this.stage);
	}

	private void startLogin() {
		// 首页登录
		if (LorroLix.loginService != null) {
			LoginDialog loginDialog = new LoginDialog();
			loginDialog.build(stage);
			loginDialog.facebookCallback = new Runnable() {
				@Override
				public void run() {
					displayLoading(MenuScreen.this);
					((LoginServiceImpl) LorroLix.loginService).loginPlatform = LorroLix.LoginPlatform.facebook;
          			((LoginServiceImpl) LorroLix.loginService).callback = MenuScreen.this;
					Bundle data = new Bundle();
					data.putInt("oper", 1);
					Message msg = new Message();
					msg.setData(data);
					((LoginServiceImpl) LorroLix.loginService).sendMessage(msg);
				}
			};
			loginDialog.gpgsCallback = new Runnable() {
				@Override
				public void run() {
					displayLoading(MenuScreen.this);
					((LoginServiceImpl) LorroLix.loginService).loginPlatform = 
							LorroLix.platform == LorroLix.Platform.ios ? 
								LorroLix.LoginPlatform.apple : LorroLix.LoginPlatform.gpgs;
							
          			((LoginServiceImpl) LorroLix.loginService).callback = MenuScreen.this;
					Bundle data = new Bundle();
					data.putInt("oper", 1);
					Message msg = new Message();
					msg.setData(data);
					((LoginServiceImpl) LorroLix.loginService).sendMessage(msg);
				}
			};
		}
    }
	
	/**为主要Actor添加事件监听器*/
	@Override
	public void bindListeners() {	
		ClickListener listener=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps during loading are dropped. With a platform service, it is cast to
				// AndroidPlatformService and the network is checked; if there is no network, an
				// error message replaces the login dialog. Without a platform service, login
				// starts with no check.
				if(isLoading)  return;
				AudioPlayer.playSound("common/sound.button.click");
				if (LorroLix.platformService != null) {
					AndroidPlatformService aps = (AndroidPlatformService) LorroLix.platformService;
					boolean net = aps.isNetworkAvailable();
					if (net) {
						beginLogin(MenuScreen.this);
					} else {
						alertNetworkDialog();
					}
				} else {
					beginLogin(MenuScreen.this);
				}
			}
		};
		
		ClickListener listener2=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLoading)  return;
				// The play button's listeners are cleared before opening screen 2 so a second tap
				// cannot trigger it again.
				ui.cancelButton.clearListeners();
				AudioPlayer.playSound("common/sound.button.click");
				FlyEffectUtil.openScreen(2);
			}
		};
	
		ClickListener listener3=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(isLoading)  return;
				AudioPlayer.playSound("common/sound.button.click");
				// The configured privacy-policy address is opened only when the property is
				// non-empty; otherwise the tap just plays the sound.
				String privacyUrl = GameConfig.getInstance().getProperty("privacy_policy_url");
				if (StringUtils.isNotEmpty(privacyUrl)) {
					Gdx.net.openURI(privacyUrl);
				}
			}
		};
		
		ui.confirmButton.addListener(listener);
		ui.cancelButton.addListener(listener2);
		ui.titleLabel.addListener(listener3);
	}	
	
	/**
	 * These public static helpers reach private members of the given screen; the runnables in this
	 * class use them to act on MenuScreen.this.
	 */
	public static void beginLogin(final MenuScreen screen){
		screen.startLogin();
	}

	public static void displayLoading(MenuScreen screen){
		screen.showLoading();	
	}
	
	public static void displayErrorMsg(MenuScreen screen, String msg){
		screen.showErrorMsg(msg);	
	}
	
	public static void clearExitDialogFlag(MenuScreen screen){
		screen.isShowingExitDialog = false;
	}

	public static void clearQuitGameDialog(MenuScreen screen){
		screen.quitGameDialog = null;
	}

	public static boolean isLoading(MenuScreen screen){
		return screen.isLoading;
	}

	public void alertNetworkDialog() {
		String msg = LorroLix.localization.getString("vstring/msg_no_network");
		showErrorMsg(msg);
	}
	
	private void showErrorMsg(String msg) {
		// Messages are dropped when the screen has no stage.
		if (this.getStage() != null) {
			MessageUtils.showMessage(msg, this.getStage());
		}
	}
	
	@Override
	public void back() {
		AudioPlayer.playSound("common/sound.button.click");
		
		// While loading, back only hides the indicator. Otherwise a first press builds the quit
		// dialog, and a second press while it is open hides it and clears both fields.
		if(isLoading ){
			hideLoading();
		}else{
			// 退出对话框已显示时，再按返回键则关闭它
			if (isShowingExitDialog && quitGameDialog != null){
				quitGameDialog.hide(null);
				quitGameDialog = null;
				isShowingExitDialog = false;
				return;
			}
			
			isShowingExitDialog = true;
			
			quitGameDialog = (QuitGameDialog) new QuitGameDialog().build(stage);
			// The same runnable is used for hide and close, so both fields are cleared whichever
			// way the dialog goes away.
			Runnable runnable = new Runnable() {
				public void run() {
					clearExitDialogFlag(MenuScreen.this);
					clearQuitGameDialog(MenuScreen.this);
				}
			};
			quitGameDialog.hideCallback = runnable;
			quitGameDialog.setCloseCallback(runnable);
			
			quitGameDialog.exitCallback = new Runnable() {
				@Override
				public void run() {
					Gdx.app.exit();
				}
			};
		}
	}
	
	@Override
	public void callback(CallbackData cd) {
		// hideLoading runs on the calling thread. The rest is posted with postRunnable so it runs
		// on the render thread.
		hideLoading();
		final boolean cbResult = cd.result;
		final CallbackData cdata = cd;
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (cbResult) {
			
					Map data = (Map)cdata.data;
					Object firstLoginObj = data.get("firstLogin");
					// A missing firstLogin counts as false. The entry is reset to false in the
					// map, so a later read of the same map sees false. When it was true,
					// first_login_reward is saved before screen 2 opens.
					boolean firstLogin = firstLoginObj != null ? (Boolean)firstLoginObj : false;
					data.put("firstLogin", false);
					if (firstLogin){
						PlayerProfile.getInstance().saveBoolean("first_login_reward", true, true);
					}
			
					FlyEffectUtil.openScreen(2);
				} else {
					// On failure the localized text of cd.msg is shown; a null or empty result
					// falls back to the generic login-failed string.
					String msg = LorroLix.localization.getString(cdata.msg);
					if (msg == null || "".equals(msg)) {
						msg = LorroLix.localization.getString("vstring/msg_login_failed");
					}
					displayErrorMsg(MenuScreen.this, msg);
				}
			}
		});
	}

	private void testScrollPane() {
		Actor[] actors = new Actor[3];
		for(int i = 0 ; i < 3 ; i ++){
			Actor actor = ActorUtils.imageOf("menu/menuBg");
			actor.setSize(this.stage.getWidth(), this.stage.getHeight());
			actors[i] = actor;
		}
		
		SnapScrollPane ggPane = new SnapScrollPane();
		ggPane.setVelocityX(200f);
		float w = actors[0].getWidth();
		float h = actors[0].getHeight();

		for(int i = 0 ; i < actors.length ; i ++){
			ggPane.items.add(actors[i]);
		}
		FlyEffectUtil.arrange(ggPane.content, ggPane.items.size(), 0, 0, (Actor[]) ggPane.items.toArray(new Actor[0]));
		ggPane.setSize(this.stage.getWidth(), this.stage.getHeight());
		
		this.stage.addActor(ggPane);
	}
	
}
