/*
 * Subclasses TiledMapLoader, handing the given internal file resolver straight to the superclass
 * constructor.
 */
package app.level;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

import app.player.TiledMapLoader;

public final class LevelAssetManager extends TiledMapLoader {

    public LevelAssetManager (InternalFileHandleResolver resolver) {
        super(resolver);
    }
}
