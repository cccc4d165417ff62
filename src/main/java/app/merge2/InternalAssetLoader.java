/*
 * Tiled map definition builder that takes an internal-file resolver and passes it unchanged to its
 * superclass.
 */
package app.merge2;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

import app.tiledmap.TiledMapDefinitionBuilder;

public final class InternalAssetLoader extends TiledMapDefinitionBuilder {
	public InternalAssetLoader(InternalFileHandleResolver resolver) {
		super(resolver);
	}
}
