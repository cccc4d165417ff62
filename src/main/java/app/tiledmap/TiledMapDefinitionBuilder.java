/*
 * Turns a Tiled map file into a TiledMapDefinition. It loads the map through the encrypted-map
 * loader and maps tile ids from the "elements" and "numbers" tile sets to their "type" property.
 * It takes the grid size from the "grounds" layer, copies every layer name and map property as
 * strings, and builds a per-cell map from grid point to the types found in seven named layers.
 * mapPath must be set before buildDefinition is called. The public fields keep the intermediate
 * results after it returns.
 */
package app.tiledmap;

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
import com.lorrolix.common.tiledmap.TiledMapDefinition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TiledMapDefinitionBuilder {
	public final FileHandleResolver resolver;
	public String mapPath;

	public TiledMap tiledMap;
	/**
	 * Maps tile id to type string. Because both sets write into one map, a later set overwrites an
	 * earlier one on the same id.
	 */
	public HashMap elementTypes;

	public int mapWidth;
	public int mapHeight;

	public ArrayList layerNames;

	public HashMap propertyMap;

	public TiledMapDefinitionBuilder(InternalFileHandleResolver resolver) {
		this.resolver = resolver;
	}

	public final TiledMapDefinition buildDefinition() {
		TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
		// Each call creates a new loader, which reads the .bat counterpart of mapPath.
		TmxMapLoader loader = new BatTmxMapLoader(resolver);
		TiledMap tiledMap = loader.load(mapPath, parameters);
		this.tiledMap = tiledMap;
		TiledMapTileSets tileSets = tiledMap.getTileSets();
		HashMap elementTypes = new HashMap();
		ArrayList setNames = new ArrayList();
		setNames.add("elements");
		setNames.add("numbers");
		int size1 = setNames.size();
		if (size1 > 0) {
			for (int ix = 0; ix < size1; ix++) {
				String setName = (String) setNames.get(ix);
				TiledMapTileSet tileSet = tileSets.getTileSet(setName);
				if (tileSet != null) {
					Iterator tiles = tileSet.iterator();

					while (tiles.hasNext()) {
						TiledMapTile tile = (TiledMapTile) tiles.next();
						// Tiles without a type property are left out, so a layer cell that uses
						// one later makes the scan throw.
						Object type = tile.getProperties().get("type");
						if (type != null) {
							elementTypes.put(tile.getId(), type.toString());
						}
					}
				}
			}
		}

		this.elementTypes = elementTypes;
		// The map must contain a tile layer named grounds; its width and height bound every later
		// cell loop.
		TiledMapTileLayer groundsLayer = (TiledMapTileLayer) this.tiledMap.getLayers().get("grounds");
		this.mapWidth = groundsLayer.getWidth();
		this.mapHeight = groundsLayer.getHeight();

		TiledMapDefinition result = new TiledMapDefinition();
		result.setSizeX(mapWidth);
		result.setSizeY(mapHeight);

		ArrayList names = new ArrayList();
		Iterator layerIterator = tiledMap.getLayers().iterator();

		while (layerIterator.hasNext()) {
			MapLayer layer = (MapLayer) layerIterator.next();
			names.add(layer.getName());
		}

		layerNames = names;
		HashMap propertyValues = new HashMap();
		MapProperties properties = tiledMap.getProperties();
		Iterator keys = properties.getKeys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			// Values are stored through toString, so a boolean true becomes "true" and numbers
			// become their text.
			String val = properties.get(key).toString();
			propertyValues.put(key, val);
		}

		propertyMap = propertyValues;
		result.setLayerNames(layerNames);
		result.setPropertyMap(propertyMap);

		//解析layers
		ArrayList layerNames = new ArrayList();
		// Only these seven layers feed the cell data. A missing layer still gets an empty entry,
		// while a layer that is not a tile layer makes the cast below throw.
		layerNames.add("elements");
		layerNames.add("grounds");
		layerNames.add("locks");
		layerNames.add("coverings");
		layerNames.add("groups");
		layerNames.add("targets");
		layerNames.add("finishedElements");
		HashMap dataMap;
		if (layerNames.size() > 0) {
			dataMap = new HashMap();
			HashMap theLayerDataMap = new HashMap();

			// first collect the cell types of every layer
			Iterator nameIterator = layerNames.iterator();
			while (nameIterator.hasNext()) {
				String layerName = (String) nameIterator.next();
				HashMap layerDataMap = new HashMap();
				TiledMapTileLayer tileLayer = (TiledMapTileLayer) tiledMap.getLayers().get(layerName);
				if (tileLayer != null) {
					// The outer loop runs over rows (y) and the inner over columns (x), so keys
					// are (column, row): column 2 of row 5 is stored as (2,5). Larger layers are
					// read only within the grounds area.
					for (int i = 0; i < mapHeight; ++i) {
						for (int j = 0; j < mapWidth; ++j) {
							GridPoint2 coord;
							String type;
							if (this.elementTypes != null) {
								TiledMapTileLayer.Cell cell = tileLayer.getCell(j, i);
								if (cell != null) {
									int id = cell.getTile().getId();
									type = (String) elementTypes.get(id);
									if (type == null) {
										// Any tile whose id has no recorded type aborts the whole
										// build with this exception.
										throw new IllegalStateException("id =" + id + " not defined!");
									}
								} else {
									type = null;
								}
							} else {
								type = null;
							}

							if (type != null) {
								coord = new GridPoint2(j, i);
								layerDataMap.put(coord, type);
							}
						}
					}
				}

				theLayerDataMap.put(layerName, layerDataMap);
			}

			// then group the types per cell
			for (int i = 0; i < mapHeight; ++i) {
				for (int j = 0; j < mapWidth; ++j) {
					// GridPoint2 compares by x and y, so this new point finds the entries stored
					// during the first pass.
					GridPoint2 coord = new GridPoint2(j, i);
					HashMap cellData = new HashMap();
					Iterator cellLayerIterator = layerNames.iterator();

					while (cellLayerIterator.hasNext()) {
						String ln = (String) cellLayerIterator.next();
						Map layerDataMap = (Map) theLayerDataMap.get(ln);
						if (layerDataMap != null) {
							String type = (String) layerDataMap.get(coord);
							if (type != null) {
								cellData.put(ln, type);
							}
						}
					}

					// Every cell in the grounds area gets an entry, empty when no listed layer has
					// a typed tile there. A cell holding a ground and a lock maps to two entries,
					// keyed grounds and locks.
					dataMap.put(coord, cellData);
				}
			}
		} else {
			dataMap = null;
		}

		result.setDataMap(dataMap);
		// Image-layer and object-layer data are set to null, so this definition carries only
		// tile-layer data.
		result.setImageLayerDataMap(null);
		result.setObjectLayerDataMap(null);

		return result;
	}
}
