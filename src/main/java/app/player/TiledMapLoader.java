/*
 * Reads the TMX file at mapPath through ImageLayerTmxLoader and turns it into a
 * TiledMapDefinition. Tile types come from the "type" property of tiles in the tileset named
 * "elements", and the grid size comes from the "elements" layer. Each of eight fixed tile layers
 * is scanned into a matrix from point to type, and the matrices are merged into one map from every
 * grid point to its layer-name-to-type entries. mapPath must be set before loadDefinition runs,
 * and the method also fills this object's public fields.
 */
package app.player;

import cn.lorrolix.entities.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.tiledmap.ImageLayerTmxLoader;

public class TiledMapLoader {

	/**
	 * Maps a tile id to the string of its "type" property, built from the "elements" tileset only.
	 */
	public HashMap tileTypes;

	/**
	 * Names of every layer in the loaded map, in the map's layer order.
	 */
	public ArrayList layerNames;

	/**
	 * Map-level properties, with each value stored through toString.
	 */
	public HashMap mapProperties;

	/**
	 * Width of the "elements" layer in cells; it bounds the x loop of every layer scan.
	 */
	public int sizeX;

	public int sizeY;

	/**
	 * Resolves mapPath to a file for ImageLayerTmxLoader.
	 */
	public final FileHandleResolver resolver;

	/**
	 * Path of the TMX file; it must be set before loadDefinition is called.
	 */
	public String mapPath;

	public TiledMap tiledMap;

	public TiledMapLoader(InternalFileHandleResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Load the map.
	 * 
	 * @return The map data read.
	 */
	public final TiledMapDefinition loadDefinition() {
		TmxMapLoader.Parameters parameter = new TmxMapLoader.Parameters();
		ImageLayerTmxLoader tml = new ImageLayerTmxLoader(this.resolver);
		this.tiledMap = tml.load(this.mapPath, parameter);
		TiledMapTileSets tileSets = this.tiledMap.getTileSets();
		HashMap typesMap = new HashMap();
		ArrayList layers = new ArrayList();
		// Only the tileset named "elements" supplies types, so a cell in any scanned layer whose
		// tile id is not in that set stops the load further down.
		layers.add("elements");

		if(layers != null && layers.size() > 0) {
			Iterator i = layers.iterator();

			while(i.hasNext()) {
				String layer = (String) i.next();
				TiledMapTileSet tileSet = tileSets.getTileSet(layer);
				if(tileSet != null) {
					Iterator tiles = tileSet.iterator();

					while(tiles.hasNext()) {
						TiledMapTile tile = (TiledMapTile) tiles.next();
						MapProperties tileProps = tile.getProperties();
						Object typeValue = tileProps.get("type");
						if(typeValue != null) {
							// Tiles without a "type" property are left out, so a placed cell that
							// uses one fails the lookup in the layer scan.
							typesMap.put(Integer.valueOf(tile.getId()), typeValue.toString());
						}
					}
				}
			}
		}

		this.tileTypes = typesMap;
		// The map must contain a tile layer named "elements"; its width and height become the grid
		// size for all eight layers.
		TiledMapTileLayer elementsLayer = (TiledMapTileLayer) this.tiledMap.getLayers().get("elements");
		this.sizeX = elementsLayer.getWidth();
		this.sizeY = elementsLayer.getHeight();
		TiledMapDefinition data = new TiledMapDefinition();
		data.setSizeX(this.sizeX);
		data.setSizeY(this.sizeY);
		ArrayList names = new ArrayList();
		Iterator layerIterator = this.tiledMap.getLayers().iterator();

		while(layerIterator.hasNext()) {
			MapLayer mapLayer = (MapLayer) layerIterator.next();
			names.add(mapLayer.getName());
		}

		this.layerNames = names;
		HashMap result = new HashMap();
		MapProperties props = this.tiledMap.getProperties();
		Iterator keys = props.getKeys();
		
		while(keys.hasNext()) {
			String key = (String) keys.next();
			// Numeric or boolean property values are turned into strings here.
			result.put(key, props.get(key).toString());
		}

		this.mapProperties = result;
		data.setLayerNames(this.layerNames);
		data.setPropertyMap(this.mapProperties);
		ArrayList tileLayers = new ArrayList();
		tileLayers.add("elements");
		tileLayers.add("partitions");
		tileLayers.add("switchs");
		tileLayers.add("coverings");
		tileLayers.add("baskets");
		tileLayers.add("vendings");
		tileLayers.add("points");
		tileLayers.add("roads");
		// A layer absent from the map still gets an empty matrix, so it adds nothing to any point.
		HashMap tileDataMap = null;
		if(tileLayers != null && tileLayers.size() > 0) {
			tileDataMap = new HashMap();
			HashMap matrixs = new HashMap();
			Iterator it = tileLayers.iterator();

			while(it.hasNext()) {
				String layerName = (String) it.next();
				HashMap matrix = new HashMap();
				TiledMapTileLayer tileLayer = (TiledMapTileLayer) this.tiledMap.getLayers().get(layerName);
				if(tileLayer != null) {
					int y = 0;

					for(; y < this.sizeY; ++y) {
						int x = 0;

						for(; x < this.sizeX; ++x) {
							String type = null;
							if(this.tileTypes != null) {
								TiledMapTileLayer.Cell cell = tileLayer.getCell(x, y);
								if(cell != null) {
									int id = cell.getTile().getId();
									type = (String) this.tileTypes.get(Integer.valueOf(id));
									if(type == null) {
										// A placed tile whose id has no type stops the whole load
										// instead of being skipped.
										throw new IllegalStateException("id =" + id + " not defined!");
									}
								}
							}

							if(type != null) {
								GridPoint2 point = new GridPoint2(x, y);
								matrix.put(point, type);
							}
						}
					}
				}

				matrixs.put(layerName, matrix);
			}

			// Second pass: for point (2,3) holding typed tiles in "elements" and "roads", the
			// point's map gets two entries keyed by those layer names.
			int y = 0;

			for(; y < this.sizeY; ++y) {
				int x = 0;

				for(; x < this.sizeX; ++x) {
					GridPoint2 point = new GridPoint2(x, y);
					HashMap map = new HashMap();
					it = tileLayers.iterator();

					while(it.hasNext()) {
						String layerName = (String) it.next();
						Map layerMatrix = (Map) matrixs.get(layerName);
						if(layerMatrix != null) {
							String type = (String) layerMatrix.get(point);
							if(type != null) {
								map.put(layerName, type);
							}
						}
					}

					// Every point of the sizeX by sizeY grid gets a map, which is empty when no
					// scanned layer has a typed tile there.
					tileDataMap.put(point, map);
				}
			}
		}

		data.setDataMap(tileDataMap);
		// Image layer and object layer data are not collected and are set to null.
		data.setImageLayerDataMap((HashMap) null);
		data.setObjectLayerDataMap((HashMap) null);
		return data;
	}
}
