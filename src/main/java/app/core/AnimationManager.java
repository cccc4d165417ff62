/*
 * Reads animation XML files into StageDefine records and keeps them in a singleton's map under a
 * key the caller chooses. loadDefinition turns the root attributes and child elements of one file
 * into one definition, and it skips any filename it has already seen. dispose empties every map
 * and set and then drops the singleton, so callers must not reach it through instance afterwards.
 */
package app.core;

import app.config.StageDefine;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;
import java.util.HashSet;

public final class AnimationManager {
    /**
     * Created when the class loads; dispose sets it to null and nothing here creates it again.
     */
    public static AnimationManager instance = new AnimationManager();
    public final InternalFileHandleResolver resolver = new InternalFileHandleResolver();
    public final HashMap animationDefs = new HashMap();
    public final HashMap animationCache = new HashMap();
    /**
     * Holds the filenames already passed to loadDefinition. The check is by filename, not by key,
     * so loading the same file under a second key stores nothing for that key.
     */
    public final HashSet loadedPaths = new HashSet(2);

    /**
     * A second call finds instance null and returns at once.
     */
    public static void dispose() {
        GameLog.info("AnimationManager.innerDispose()");
        AnimationManager manager = instance;
        if (manager == null) {
            return;
        }
        HashMap animationDefs = manager.animationDefs;
        if (animationDefs != null) {
            animationDefs.clear();
        }
        HashMap animationCache = instance.animationCache;
        if (animationCache != null) {
            animationCache.clear();
        }
        HashSet loadedPaths = instance.loadedPaths;
        if (loadedPaths != null) {
            loadedPaths.clear();
        }
        instance = null;
    }

    // Parses an animation XML file once and stores its definition under the given key.
    public final void loadDefinition(String filename, String mode) {
        HashSet loadedPaths = this.loadedPaths;
        if (loadedPaths.contains(filename)) {
            return;
        }
        // The name is recorded before the file is read, so if reading or parsing throws, later
        // calls with that filename return early and store no definition.
        loadedPaths.add(filename);
        String description = resolver.resolve(filename).readString();
        XmlReader.Element root = new XmlReader().parse(description);
        StageDefine stageDefine = new StageDefine();
        // frameDuration is read without a default, so it must be present and numeric; any other
        // root attribute may be absent and then yields null.
        float scale = Float.parseFloat(root.getAttribute("frameDuration"));
        String title = root.getAttribute("img", null);
        String mode2 = root.getAttribute("playMode", null);
        String columns = root.getAttribute("sizeX", null);
        String rows = root.getAttribute("sizeY", null);
        String frameCount = root.getAttribute("frameNum", null);
        String background = root.getAttribute("imgPrefix", null);
        String timeLimit = root.getAttribute("start", null);
        String targetScore = root.getAttribute("end", null);
        stageDefine.scale = scale;
        stageDefine.title = title;
        // The parsed play mode is not stored in the definition.
        Animation.PlayMode playMode = Animation.PlayMode.NORMAL;
        if ("REVERSED".equalsIgnoreCase(mode2)) {
            playMode = Animation.PlayMode.REVERSED;
        } else if ("LOOP".equalsIgnoreCase(mode2)) {
            playMode = Animation.PlayMode.LOOP;
        } else if ("LOOP_REVERSED".equalsIgnoreCase(mode2)) {
            playMode = Animation.PlayMode.LOOP_REVERSED;
        } else if ("LOOP_PINGPONG".equalsIgnoreCase(mode2)) {
            playMode = Animation.PlayMode.LOOP_PINGPONG;
        } else if ("LOOP_RANDOM".equalsIgnoreCase(mode2)) {
            playMode = Animation.PlayMode.LOOP_RANDOM;
        }
        stageDefine.background = background;
        // Neither size is set unless both are non-empty, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(columns) && StringUtils.isNotEmpty(rows)) {
            stageDefine.rows = Integer.parseInt(columns);
            stageDefine.cols = Integer.parseInt(rows);
        }
        if (StringUtils.isNotEmpty(frameCount)) {
            stageDefine.frameCount = Integer.parseInt(frameCount);
        }
        // start and end are likewise set only as a pair.
        if (StringUtils.isNotEmpty(timeLimit) && StringUtils.isNotEmpty(targetScore)) {
            stageDefine.timeLimit = Integer.parseInt(timeLimit);
            stageDefine.targetScore = Integer.parseInt(targetScore);
        }
        // Each child element becomes one item in document order, so three children give a
        // three-item array. With no children, items keeps whatever StageDefine starts with. Each
        // child needs an index attribute, while value and img may be null.
        int childCount = root.getChildCount();
        if (childCount > 0) {
            StageDefine.StageItemDefine[] items = new StageDefine.StageItemDefine[childCount];
            for (int i = 0; i < childCount; i++) {
                XmlReader.Element child = root.getChild(i);
                StageDefine.StageItemDefine itemDefine = new StageDefine.StageItemDefine();
                int type = Integer.parseInt(child.getAttribute("index"));
                String name = child.getAttribute("value", null);
                String value = child.getAttribute("img", null);
                itemDefine.type = type;
                itemDefine.name = name;
                itemDefine.value = value;
                items[i] = itemDefine;
            }
            stageDefine.items = items;
        }
        // A later call with a different file and the same key replaces the earlier definition.
        animationDefs.put(mode, stageDefine);
    }
}
