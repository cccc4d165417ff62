package app.core;

import com.badlogic.gdx.assets.AssetManager;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.config.ResourceDefine;

/**
 * The resource groups of the screens, named by the screen's class name: the resources a screen
 * needs before it shows, each with its file path and the class name of its type. A group is queued on the asset manager once, and marked loaded when its
 * screen has finished loading.
 */
public final class ResourceManager {
	public static ResourceManager instance;
	public final HashMap<String, ArrayList<ResourceDefine>> groups = new HashMap<>();
	public final HashSet<String> loadedGroups = new HashSet<>();

	/**
	 * Created lazily on first use; synchronized so that only one instance is made.
	 */
	public static synchronized ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public ArrayList<ResourceDefine> getResources(String groupName) {
		ArrayList<ResourceDefine> resources = groups.get(groupName);
		// An unknown group queues nothing and reports nothing to wait for.
		return resources == null ? new ArrayList<ResourceDefine>() : resources;
	}

	/**
	 * Queues the group's resources that are not loaded yet; true when any was queued, so the
	 * caller has to wait for the asset manager.
	 */
	public boolean loadGroup(String groupName) {
		// A group marked loaded is skipped, even if its assets were unloaded since.
		if (loadedGroups.contains(groupName)) {
			return false;
		}
		AssetManager assetManager = LorroLix.resourceLoader.assetManager;
		boolean queued = false;
		for (ResourceDefine define : getResources(groupName)) {
			// Assets already in the asset manager are not queued again.
			if (!assetManager.isLoaded(define.path)) {
				try {
					LorroLix.resourceLoader.putResourcePath(define.path, define.path);
					assetManager.load(define.path, Class.forName(define.type));
					queued = true;
				} catch (ClassNotFoundException e) {
					// An unknown type is logged and skipped; the rest of the group is still
					// queued.
					GameLog.error("loadGroup() - unknown type " + define.type);
				}
			}
		}
		return queued;
	}

	/**
	 * True when everything queued is loaded; each call goes on loading.
	 */
	public boolean getLoaded() {
		// AssetManager.update loads a step; call it each frame until it returns true.
		return LorroLix.resourceLoader.assetManager.update();
	}

	public void setLoaded2(String groupName) {
		// The caller marks the group after loading; until then loadGroup checks it again.
		loadedGroups.add(groupName);
	}
}
