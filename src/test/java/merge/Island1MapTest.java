package merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.tiledmap.TiledMapDefinition;

import org.junit.BeforeClass;
import org.junit.Test;

import app.catalog.CatalogParser;
import app.catalog.RoomConfig;
import app.core.HeadlessGdx;
import app.merge2.InternalAssetLoader;

/** Island 1's map (the loader's encrypted TMX) and config, read the way the merge page reads them. */
public class Island1MapTest {
	private static TiledMapDefinition map;
	private static RoomConfig config;

	@BeforeClass
	public static void load() {
		HeadlessGdx.start();
		InternalAssetLoader loader = new InternalAssetLoader(new InternalFileHandleResolver());
		loader.mapPath = "mapMerge/level_1.tmx";
		map = loader.buildDefinition();
		XmlReader.Element root = new XmlReader().parse(Gdx.files.internal("mergeConfigs/room1.xml"));
		config = new RoomConfig();
		config.producerCatalogs = CatalogParser.parseProducerCatalogs(root.getChildByName("ProducerInfos"));
		config.elementCatalogs = CatalogParser.parseElementCatalogs(root.getChildByName("ElementInfos"));
		config.rewards = CatalogParser.parseRewards(root.getChildByName("MergeRewardInfos"));
		CatalogParser.linkReferences(config);
	}

	@Test
	public void theMapGivesEachCellItsLayers() {
		assertEquals(4, map.getSizeX());
		assertEquals(4, map.getSizeY());
		assertEquals("wood1", map.getContext(0, 0).get("elements"));
		assertEquals("covering", map.getContext(3, 3).get("coverings"));
		assertEquals("g2", map.getContext(1, 3).get("groups"));
		assertEquals("wood3", map.getContext(2, 2).get("targets"));
		assertNull(map.getContext(1, 1).get("elements"));
		assertEquals("ground", map.getContext(1, 1).get("grounds"));
	}

	@Test
	public void theConfigLinksElementsProducersAndRewards() {
		assertEquals("Cash", config.elementCatalogs.get(0).catalog);
		assertEquals("hut", config.elementCatalogs.get(2).types.get(3).code);
		assertEquals(config.elementCatalogs.get(2), config.elementCatalogs.get(2).types.get(0).catalogInfo);
		assertEquals(Integer.valueOf(30), config.producerCatalogs.get(0).producerInfos.get(1).probabilityMap.get("wood2"));
		assertEquals(Integer.valueOf(100), config.rewards.get(0).probabilityMap.get("cash1"));
	}
}
