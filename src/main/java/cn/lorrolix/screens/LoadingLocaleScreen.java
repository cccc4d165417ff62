/*
 * Queues the locale value files and the font config on the shared asset manager, shows its
 * progress on a bar each frame, and switches to MenuScreen once loading finishes.
 */
package cn.lorrolix.screens;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import app.core.ResourceManager;
import screenui.LoadingLocaleUI;
import app.widgets.NinePatchProgressBar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.LorroLix;

/**
 * 加载本地化资源
 * 
 */
public class LoadingLocaleScreen extends VScreen {

	LoadingLocaleUI ui = new LoadingLocaleUI();
	
	boolean jumping;
	
	public LoadingLocaleScreen(VGame game) {
		super(game);
	}
	
	@Override
	public void afterRender(float delta) {
		// Progress is read before update() is called this frame, so the bar can trail completion
		// by one frame.
		float progress = LorroLix.resourceLoader.assetManager.getProgress();
		ui.progressBar.setProgress(progress);
		
		// jumping, reset in initProperties, makes sure goScreen runs only once, even if update()
		// keeps returning true on later frames.
		if (LorroLix.resourceLoader.assetManager.update() && !jumping) {
			jumping = true;
			game.goScreen(MenuScreen.class);
		}
	}
	
	@Override
	public void initProperties() {
		jumping = false;
		
		LorroLix.resourceLoader.load("values/");
		LorroLix.resourceLoader.load("freefonts.xml");
	}

	@Override
	public void initScreenUIs() {
		bindUI("ui/screen/loading_locale_screen.xml");
		Group root = stage.getRoot();
		Group loadingGroup = (Group) root.findActor("loadingGroup");
		ui.progressBar = (NinePatchProgressBar) root.findActor("progressBar");
	}
	
	@Override
	public void loadResources() {
		ResourceManager.getInstance().loadGroup(this.getClass().getName());
	}

}
