package cn.lorrolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.LorroLix;

import java.util.Map;
import java.util.Properties;

import app.core.GameConfig;
import app.player.PlayerProfile;
import app.player.SaveManager;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;
import cn.lorrolix.frame.VLoadingScreen;
import cn.lorrolix.screens.LogoScreen;
import cn.lorrolix.screens.PhaseLoadingScreen;
import restful.RestfulParams;
import restful.RestfulServices;

/**
 * The game: it starts on the logo screen, uses the phase loading screen while a screen's
 * resources load, and talks to the backend named in config.properties.
 */
public class GoodsSortGame extends VGame {
	/** Seconds between two saves of the player's online time. */
	public static final float ONLINE_TIME_INTERVAL = 60;

	public GoodsSortGame(VGameListener gameListener) {
		super(gameListener);
	}

	/**
	 * Points the backend client at config.properties' URLs, keeps the back key for the game and
	 * queues the strings and fonts the first screens show.
	 */
	@Override
	public void beforeStart() {
		RestfulParams params = new RestfulParams();
		Properties properties = GameConfig.getInstance().properties;
		// Every property is copied into the params, not only the API key read below.
		for (Map.Entry<Object, Object> entry : properties.entrySet()) {
			params.paraMap.put(entry.getKey(), entry.getValue());
		}
		params.apiKey = properties.getProperty("API_KEY");
		RestfulServices.restfulParams = params;
		// Without this, Android's back key is handled by the system and never reaches the screens'
		// back().
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		// Queued before the first screen, which shows these strings and fonts.
		LorroLix.resourceLoader.load("values/");
		LorroLix.resourceLoader.load("freefonts.xml");
	}

	@Override
	public void initLoadingScreen() {
		loadingScreen = (VLoadingScreen) getScreenByClass(PhaseLoadingScreen.class);
	}

	/**
	 * Adds the time played to the player's online time and saves the player's data (the settings
	 * and, once registered, the backend's record), once a minute.
	 */
	@Override
	public void initTasks() {
		// The first run comes one interval after start, then one every interval; nothing is saved
		// at start.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				PlayerProfile.getInstance().updateOnlineTime2();
				SaveManager.save();
			}
		}, ONLINE_TIME_INTERVAL, ONLINE_TIME_INTERVAL);
	}

	@Override
	public void start() {
		super.start();
		// super.start runs first; the logo screen is the first one shown.
		setScreen(LogoScreen.class);
	}
}
