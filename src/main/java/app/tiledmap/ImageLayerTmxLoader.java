/*
 * Extends the libGDX TMX loader so that it reports no file dependencies and registers tiles from
 * tile elements without texture regions. It also turns imagelayer elements into layers that keep
 * the image's source, width, height and offsets as plain data, without loading the image.
 * BatTmxMapLoader builds on these overrides when it calls the inherited loading.
 */
package app.tiledmap;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader.Element;
import java.util.Iterator;

public class ImageLayerTmxLoader extends TmxMapLoader {

	/**
	 * Map layer that records an image layer's source path and offsets. Width and height stay as
	 * raw attribute strings, are set after construction, and are null when the layer has no image
	 * child.
	 */
	public final static class TiledMapImageLayer extends MapLayer {

		public final String source;
		public final float offsetX;
		public final float offsetY;

		public String width;
		public String height;

		public TiledMapImageLayer(String source, float offsetx, float offsety) {
			this.source = source;
			this.offsetX = offsetx;
			this.offsetY = offsety;
		}

		@Override
		public final String toString() {
			return "TiledMapImageLayer{" + "source='" + source + '\'' + ", width='" + width + '\'' + ", height='" + height + '\''
					+ ", offsetx=" + offsetX + ", offsety=" + offsetY + '}';
		}
	}

	public ImageLayerTmxLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * Returns an empty array, so no image or tileset files are reported as dependencies of a map.
	 */
	@Override
	public final Array<FileHandle> getDependencyFileHandles(FileHandle arg0) {
		return new Array<FileHandle>();
	}

	@Override
	public final void addStaticTiles(FileHandle tmxFile, ImageResolver imageResolver, TiledMapTileSet tileSet,
			Element element, Array<Element> tileElements, String name, int firstgid, int tilewidth, int tileheight,
			int spacing, int margin, String source, int offsetX, int offsetY, String imageSource, int imageWidth,
			int imageHeight, FileHandle image) {
		// 所有的gid都添加上
		Iterator tileIterator = tileElements.iterator();

		// Each tile's global id is its id attribute plus the set's firstgid: id 4 in a set
		// starting at 101 becomes 105. The region passed is null, so these tiles carry an id and
		// offset but no image. The image arguments are not used.
		while (tileIterator.hasNext()) {
			Element tileElement = (Element) tileIterator.next();
			int localtid = tileElement.getIntAttribute("id");
			int tileid = localtid + firstgid;
			this.addStaticTiledMapTile(tileSet, null, tileid, (float) offsetX, (float) offsetY);
		}

	}

	@Override
	public final void loadImageLayer(TiledMap map, MapLayers parentLayers, Element imageLayerElement, FileHandle tmxFile,
			ImageResolver imageResolver) {
		// Elements not named imagelayer are ignored and add no layer.
		if (imageLayerElement.getName().equals("imagelayer")) {
			float x = 0.0F;
			float y = 0.0F;
			// offsetx takes priority; without it the x attribute is used. A value that is not a
			// number falls back to 0 after the trace is printed. offsetx="12.5" gives 12.5, and
			// any x attribute is then ignored.
			if (imageLayerElement.hasAttribute("offsetx")) {
				String value = imageLayerElement.getAttribute("offsetx", "0");
				try {
					x = Float.parseFloat(value);
				} catch (Exception e) {
					e.printStackTrace();
					x = 0.0F;
				}
			} else {
				String value = imageLayerElement.getAttribute("x", "0");
				try {
					x = Float.parseFloat(value);
				} catch (Exception e) {
					e.printStackTrace();
					x = 0.0F;
				}
			}

			// The y offset follows the same order. On a parse failure y keeps its initial 0,
			// because the assignment never ran.
			if (imageLayerElement.hasAttribute("offsety")) {
				String value = imageLayerElement.getAttribute("offsety", "0");
				try {
					y = Float.parseFloat(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				String value = imageLayerElement.getAttribute("y", "0");
				try {
					y = Float.parseFloat(value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String source = null;
			String width = null;
			String height = null;
			// Without an image child, source, width and height all stay null.
			Element image = imageLayerElement.getChildByName("image");
			if (image != null) {
				source = image.getAttribute("source");
				width = image.getAttribute("width");
				height = image.getAttribute("height");
			}

			TiledMapImageLayer imageLayer = new TiledMapImageLayer(source, x, y);
			imageLayer.width = width;
			imageLayer.height = height;
			// Name and other basic layer attributes are filled by the inherited loader before any
			// custom properties are read.
			this.loadBasicLayerInfo(imageLayer, imageLayerElement);
			Element properties = imageLayerElement.getChildByName("properties");
			if (properties != null) {
				this.loadProperties(imageLayer.getProperties(), properties);
			}
			// The layer joins the collection passed in by the caller, not necessarily the map's
			// top-level layers.
			parentLayers.add(imageLayer);
		}

	}
}
