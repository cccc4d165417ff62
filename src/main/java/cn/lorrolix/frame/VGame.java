/*
 * Base libGDX application listener that owns the active screen, an optional previous screen
 * layered with it, and a cache of screens built by reflection. create runs fixed setup steps, then
 * start; render draws the previous and current screens in the order set by prevScreenDown, then an
 * optional full-screen overlay and the FPS line. goScreen asks ResourceManager whether the
 * target's resource group needs loading; if so it shows a loading screen and records the source
 * and target classes so unloadPrevResources can drop resources the target does not share. gameData
 * is a string-keyed store that screens read through typed getters.
 */
package cn.lorrolix.frame;

import app.effects.FlyEffectUtil;

import app.config.ResourceDefine;
import app.core.GameLog;
import app.core.ResourceManager;
import app.player.PlayerProfile;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;


import com.esotericsoftware.spine.SkeletonRenderer;

public class VGame implements ApplicationListener {

	/**
	 * Set to true by dispose.
	 */
	public static boolean isGameQuit = false;
	
	/**
	 * One cached screen per class, filled lazily by getScreenByClass and disposed all together in
	 * dispose.
	 */
	protected final HashMap<Class, VScreen> screenMap = new HashMap<Class, VScreen>();
	
	
	/*屏幕堆栈，用于屏幕之间交换数据*/
	protected final Map<String, Object> gameData = new HashMap<String, Object>();
	
	protected VScreen currScreen;
	
	protected VScreen prevScreen;

	/**
	 * True means prevScreen is drawn first and currScreen on top of it; false reverses the
	 * layering.
	 */
	protected boolean prevScreenDown;
	
	/**
	 * Class of the screen that was current when a loading transition began; null after a
	 * transition that needed no loading.
	 */
	protected Class screenClassA;
	
	/**
	 * Target class of the last loading transition; paired with screenClassA by
	 * unloadPrevResources.
	 */
	protected Class screenClassB;

	/**
	 * Default loading screen for goScreen; the base initLoadingScreen leaves it unset.
	 */
	protected VLoadingScreen loadingScreen;
	
	private SpriteBatch batch;
	
	private BitmapFont bitmapFont;
	
	private Label fpsLabel;
	
	/**黑边*/
	public TextureRegion iphoneX;
	
	public ShapeRenderer shapeRenderer;
	
	/**骨骼渲染器*/
	public SkeletonRenderer skeletonRenderer;
	
	/**banner区域图片*/
	public Image bannerBg;

	private VGameListener gameListener;
	
	public VGame(VGameListener gameListener){
		this.gameListener = gameListener;
	}
	
	/**
	 * Lazily creates one default font and gives its texture linear filtering so the FPS text
	 * scales smoothly.
	 */
	private BitmapFont getDefaultBitmapFont(){
		if(bitmapFont==null){
			bitmapFont = new BitmapFont();
			Texture texture = bitmapFont.getRegion().getTexture();
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return bitmapFont;
	}
	
	/**
	 * Memory figures are integer-divided twice by 1024, so they are whole megabytes, rounded down.
	 */
	private String getPrintInfo(){
		Runtime rt = Runtime.getRuntime();
		StringBuffer sb = new StringBuffer();
		sb.append("-----------FPS:"+Gdx.graphics.getFramesPerSecond());
		sb.append(",T:"+(rt.totalMemory()/1024/1024));
		sb.append(",F:"+(rt.freeMemory()/1024/1024));
		sb.append(",U:"+((rt.totalMemory()-rt.freeMemory())/1024/1024));
		sb.append(",M:"+(rt.maxMemory()/1024/1024));
		sb.append(",JH:"+(Gdx.app.getJavaHeap()/1024/1024));
		sb.append(",NH:"+(Gdx.app.getNativeHeap()/1024/1024));
		sb.append(",NumT:"+Texture.getNumManagedTextures());
		return sb.toString();
	}

	/**
	 * A blank or null saved language leaves the localization locale untouched; otherwise the saved
	 * language is combined with the device's default country.
	 */
	private void initLanguage() {
		PlayerProfile pp = PlayerProfile.getInstance();
		String language = pp.playerData.language.get();
		if(language!=null && !"".equals(language.trim())){
			Locale l = Locale.getDefault();
			if(l != null){
				l = new Locale(language, l.getCountry());
			}else{
				l = new Locale(language);
			}
			LorroLix.localization.locale = l;
		}
	}

	/**
	 * Uses its own begin/end pair, so it must run after every screen has finished drawing; the
	 * label sits at (10, 30) in the batch's default coordinates.
	 */
	private void renderFPS() {
		if(FlyEffectUtil.showFps){
			if(fpsLabel==null){
				BitmapFont bmf = getDefaultBitmapFont();
				Label.LabelStyle ls = new Label.LabelStyle(bmf, bmf.getColor());
				fpsLabel = new Label("FPS", ls);
				fpsLabel.setColor(Color.WHITE);
				fpsLabel.setY(30);
				fpsLabel.setX(10);
			}
			batch.begin();
			fpsLabel.setText(getPrintInfo());
			fpsLabel.draw(batch, 1);
			batch.end();
		}
	}

	public void beforeStart() {
	}

	@Override
	public void create() {
		// Renderers are created before beforeStart so subclass hooks can already use them.
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
		skeletonRenderer = new SkeletonRenderer();
		beforeStart();
		// Stage size and insets are computed before the language, the loading screen and the batch
		// are set up, and before start, which reads the aspect ratio.
		initHWRatio();
		initLanguage();
		initLoadingScreen();
		initBatch();
		initHoler();
		start();
	}

	@Override
	public void dispose() {
		isGameQuit = true;
		batch.dispose();
		shapeRenderer.dispose();
		Iterator<VScreen> ite = screenMap.values().iterator();
		while(ite.hasNext()){
			VScreen vs = ite.next();
			vs.dispose();
		}
		screenMap.clear();
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		Object o = gameData.get(key);
		boolean result = defValue;
		if(o != null){
			result = Boolean.parseBoolean(o.toString());
		}
		return result;
	}

	public VScreen getCurrScreen() {
		return currScreen;
	}

	public float getFloatValue(String key, float defValue) {
		Object o = gameData.get(key);
		float result = defValue;
		if(o != null){
			result = Float.parseFloat(o.toString());
		}
		return result;
	}

	public int getIntValue(String key, int defValue) {
		Object o = gameData.get(key);
		int result = defValue;
		if(o != null){
			result = Integer.parseInt(o.toString());
		}
		return result;
	}

	public <T> T getObjectValue(String key, T defValue, Class<T> clazz) {
		Object o = gameData.get(key);
		if(o != null){
			return (T)o;
		}else{
			return defValue;
		}
	}

	/**
	 * Returns the cached instance when there is one; otherwise it needs a public constructor
	 * taking a VGame. On any reflection failure the stack trace is printed, null is returned and
	 * nothing is cached, so the next call tries again.
	 */
	public VScreen getScreenByClass(Class screenClass){
		VScreen screen = screenMap.get(screenClass);
		if(screen != null){
			return screen;
		}
		try{
			Constructor constructor = screenClass.getConstructor(VGame.class);
			screen = (VScreen)constructor.newInstance(this);
			screenMap.put(screenClass, screen);
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return screen;
	}

	public String getStringValue(String key, String defValue) {
		Object o = gameData.get(key);
		String result = defValue;
		if(o != null){
			result = o.toString();
		}
		return result;
	}

	public void goScreen(Class screenClass) {
		goScreen(screenClass, null, null, null);
	}

	/**
	 * Ends a two-screen transition: the previous screen is hidden and only currScreen is rendered
	 * from then on.
	 */
	public void hidePrevScreen(){
		if(prevScreen!=null){
			prevScreen.hide();
			prevScreen = null;
		}
	}

	public void initBatch() {
		batch = new SpriteBatch();
	}

	/**
	 * 重新初始化宽高比
	 */
	public void initHWRatio(){
		GameLog.info("initHWRatio()");
		float cWidth = Gdx.graphics.getWidth();
		float cHeight = Gdx.graphics.getHeight();
		FlyEffectUtil.ratio = cWidth / cHeight;
		GameLog.info("cWidth="+cWidth+",cHeight="+cHeight+",ratio="+FlyEffectUtil.ratio);
		GameLog.info("Global.WH_RATIO_IPHONE_X=0.4545, Global.WH_RATIO_DEFAULT = 0.5625, Global.WH_RATIO_PAD = 0.75");

		if(FlyEffectUtil.ratio>=0.75F){
			/*PAD*/
			FlyEffectUtil.stageWidth = 960.0F;
			FlyEffectUtil.stageHeight = 1280.0F;
		}else if (FlyEffectUtil.ratio>=0.5625F){
			/*普通手机*/
			FlyEffectUtil.stageWidth = 1280.0F * FlyEffectUtil.ratio;
			FlyEffectUtil.stageHeight = 1280.0F;
		}else if (FlyEffectUtil.ratio>=0.4545F){
			/*全面屏*/
			FlyEffectUtil.stageWidth = 720.0F;
			FlyEffectUtil.stageHeight = 720.0F / FlyEffectUtil.ratio;
		}else{
			/*全面屏*/
			FlyEffectUtil.stageWidth = 720.0F;
			FlyEffectUtil.stageHeight = 1584.0F;
		}
		
		// The rectangle's x, y, width and height are read as left, bottom, right and top insets in
		// screen units and scaled into stage units; for example, a top inset of 132 on a 2436
		// screen with a 1559 stage gives about 84.5.
		Rectangle area = gameListener.getSafeAreaInsets();
		GameLog.info("safeAreaInsets="+area);
		FlyEffectUtil.leftInset = area.x * FlyEffectUtil.stageWidth / cWidth;
		FlyEffectUtil.bottomInset = area.y * FlyEffectUtil.stageHeight/ cHeight;
		FlyEffectUtil.rightInset = area.width * FlyEffectUtil.stageWidth / cWidth;
		FlyEffectUtil.topInset = area.height * FlyEffectUtil.stageHeight / cHeight;
		
		GameLog.info("Constants.STAGE_WIDTH="+FlyEffectUtil.stageWidth
				+",Constants.STAGE_HEIGHT="+FlyEffectUtil.stageHeight
				+",Constants.SAFE_LEFT="+FlyEffectUtil.leftInset
				+",Constants.SAFE_BOTTOM="+FlyEffectUtil.bottomInset
				+",Constants.SAFE_RIGHT="+FlyEffectUtil.rightInset
				+",Constants.SAFE_TOP="+FlyEffectUtil.topInset);
	}

	/**
	 * Publishes this instance through GameHolder.set.
	 */
	public void initHoler() {
		GameHolder.set(this);
	}

	public void initLoadingScreen() {
	}

	public void initTasks() {
	}

	public boolean isShowBannerBg(){
		if(currScreen != null){
			return currScreen.isShowBannerBg();
		}else{
			return false;
		}
	}

	@Override
	public void pause() {
		GameLog.info("pause()");
	}

	public void putData(String key, Object value){
		gameData.put(key, value);
	}

	@Override
	public void render() {
		if(prevScreen!=null){
			if(prevScreenDown){
				prevScreen.render(Gdx.graphics.getDeltaTime());
				if(currScreen != null){
					currScreen.renderWithoutClear(Gdx.graphics.getDeltaTime());
				}
			}else{
				if(currScreen != null){
					currScreen.render(Gdx.graphics.getDeltaTime());
				}
				prevScreen.renderWithoutClear(Gdx.graphics.getDeltaTime());
			}
		}else{
			if(currScreen != null){
				currScreen.render(Gdx.graphics.getDeltaTime());
			}
		}
		// The overlay is stretched over the whole window in screen pixels, after all screens.
		if(iphoneX != null){
			batch.begin();
			batch.setColor(Color.WHITE);
			batch.draw(iphoneX,0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
			batch.end();
		};
		renderFPS();
	}

	@Override
	public void resize(int width, int height) {
		GameLog.info("resize() - width="+width+",height="+height);
		// Stage dimensions are recomputed before the screens resize, so they see the new values.
		initHWRatio();
		if(currScreen != null){
			currScreen.resize(width, height);
		}
		if(prevScreen != null){
			prevScreen.resize(width, height);
		}
	}

	@Override
	public void resume() {
		GameLog.info("resume()");
	}

	public void setScreen(Class screenClass) {
		this.setScreen(screenClass, null);
	}

	public void setShowBannerBg(boolean showBannerBg){
		if(currScreen != null){
			currScreen.setShowBannerBg(showBannerBg);
		}
	}

	public void start() {
		// Loads the overlay only on desktop with tall aspect ratios; a null pixmap from the
		// listener means no overlay is drawn.
		if(Gdx.app.getType() == Application.ApplicationType.Desktop 
				&& FlyEffectUtil.ratio < 0.5625F){
			Pixmap pixmap = gameListener.getIphoneXPixmap("");
			if(pixmap!=null){
				Texture texture = new Texture(pixmap);
				iphoneX = new TextureRegion(texture);
			}
		}
	}
	
	/**
	 * Runs only after a loading transition between two different classes. Each resource of the old
	 * screen marked unload is released unless the target screen lists the same path; for example,
	 * if A and B both list a shared atlas, it stays loaded while A-only paths are unloaded.
	 */
	public void unloadPrevResources(){
		if(this.screenClassA!=null && this.screenClassB!=null && !this.screenClassA.equals(this.screenClassB)){
			String name1 = screenClassA.getName();
			String name2 = screenClassB.getName();
			ResourceManager rm = ResourceManager.getInstance();
			ArrayList<ResourceDefine> a1 = rm.getResources(name1);
			ArrayList<ResourceDefine> a2 = rm.getResources(name2);
			if(a1.size()>0){
				for(ResourceDefine rd1 : a1){
					if(rd1.unload){
						//A.卸载，B*卸载  -->不卸载
						//A.卸载，B不卸载  -->卸载
						boolean remove = true;
						if(!a2.isEmpty()){
							for(ResourceDefine rd2 : a2){
								if(rd1.path.equals(rd2.path)){
									remove = false;
									break;
								}
							}
						}
						if(remove){
							LorroLix.resourceLoader.unload(rd1.path);
						}
					}
				}
			}
		}
	}
	
	public void goScreen(Class screenClass, Map<String, Object> contextMap){
		goScreen(screenClass,contextMap,null,null);
	}
	
	public void setScreen(Class screenClass, Map<String, Object> contextMap){
		VScreen nextScreen = getScreenByClass(screenClass);
		// A null context map is passed through as is.
		nextScreen.setContextMap(contextMap);
		setScreen(nextScreen);
	}

	/**
	 * 切换到target Screen
	 */
	public void goScreen(Class targetScreenClass, Map<String, Object> targetContextMap, 
			Class<? extends VLoadingScreen> loadingScreenClass, Map<String, Object> loadingContextMap){
		VScreen currentScreen = currScreen;
		VScreen targetScreen = getScreenByClass(targetScreenClass);
		targetScreen.setContextMap(targetContextMap);
		// A true result means the target's group still has to load, so a loading screen is shown
		// first with the target attached; with no loadingScreenClass the loadingScreen field is
		// used and must already be assigned.
		boolean needLoad = ResourceManager.getInstance().loadGroup(targetScreenClass.getName());
		if(needLoad){
			VLoadingScreen nextScreen = this.loadingScreen;
			if(loadingScreenClass!=null){
				nextScreen = (VLoadingScreen) getScreenByClass(loadingScreenClass);
				nextScreen.setContextMap(loadingContextMap);
			}
			nextScreen.setTargetScreen(targetScreen);
			// Passing true keeps the old screen visible and drawn beneath the loading screen until
			// hidePrevScreen is called.
			setScreen(nextScreen,true);
			this.screenClassA = currentScreen != null ? currentScreen.getClass() : null;
			this.screenClassB = targetScreenClass;
		}else{
			setScreen(targetScreen);
			this.screenClassA = null;
			this.screenClassB = null;
		}
	}

	/**
	 * Straight switch: the old screen is hidden and loses touch, the new one is shown, sized to
	 * the current window and given touch; prevScreen is not changed.
	 */
	public void setScreen(VScreen screen) {
		if (this.currScreen != null) {
			this.currScreen.hide();
			this.currScreen.setCanTouch(false);
		}
		this.currScreen = screen;
		if (this.currScreen != null) {
			this.currScreen.show();
			this.currScreen.resize(Gdx.graphics.getWidth(),	Gdx.graphics.getHeight());
			this.currScreen.setCanTouch(true);
		}
	}
	
	/**
	 * Unlike setScreen(VScreen), the old screen is not hidden, so it keeps rendering as
	 * prevScreen; only its touch is turned off.
	 */
	public void setScreen(VScreen screen, boolean prevScreenDown) {
		this.prevScreen = this.currScreen;
		this.currScreen = screen;
		this.prevScreenDown = prevScreenDown;
		if (this.prevScreen != null) {
			this.prevScreen.setCanTouch(false);
		}
		if (this.currScreen != null) {
			this.currScreen.show();
			this.currScreen.resize(Gdx.graphics.getWidth(),	Gdx.graphics.getHeight());
			this.currScreen.setCanTouch(true);
		}
	}

}
