/*
 * Builds the state for one merge room from its level data. It parses the room's XML catalogs,
 * attaches the saved per-room data to the shared merge state, and, on the very first play, reads
 * placeholder cells from a map property. The constructor does not set the element, producer and
 * lock lists. They must be assigned before findElement or findLock is called, because both iterate
 * them directly. isCurrentLevel compares this room with the same produce-sequence counter the
 * constructor uses.
 */
package app.merge;

import app.core.StringUtils;
import app.merge2.MergeProgress;
import app.ui.grid.GridActor;
import app.ui.grid.TargetTile;
import app.ui.grid.GridElement;
import app.ui.grid.GroundTile;
import app.catalog.CatalogParser;
import app.catalog.RoomConfig;
import app.merge2.MergeState;
import cn.lorrolix.frame.data.fields.IntField;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import merge.level.LevelFieldSet;
import merge.level.MergeItemData;
import merge.level.MergeLevelData;
import placement.MapSearch;

/**
 * 合成房间定义
 *
 */

public final class MergeRoom {
	public final MergeLevelData levelData;
	public final int levelIndex;
	
	public MapSearch mergeHelper;
	
	public List<GridActor> elements;
	public List<GroundTile> producers;
	public List<TargetTile> locks;
	public ReminderPair hintPair;
	public Map<String,MergeItemData> producerMap;

	public final ArrayList chainedElements = new ArrayList<>();
	public final ArrayList movedElements = new ArrayList<>();
	public final ArrayList multiCellElements = new ArrayList<>();
	public GridActor selected;

	public RoomConfig roomConfig;
	public MergeState playerData;

	/**
	 * Starts as an empty list and is replaced only in the first-play case of the constructor.
	 */
	public ArrayList placeholders = new ArrayList();
	public boolean merging = false;
	public boolean playIntro = true;

	public MergeRoom(MergeLevelData data){
		this.levelData=data;
		this.levelIndex=data.level;
		
		this.mergeHelper=new MapSearch(this);

		RoomConfig cfg = null;
		// The config path comes from the level index: level 3 reads mergeConfigs/room3.xml as an
		// internal asset.
		String path = "mergeConfigs/room" + levelIndex + ".xml";
		FileHandle fh = Gdx.files.internal(path);
		try {
			Element root = new XmlReader().parse(fh);

			cfg = new RoomConfig();
			cfg.producerCatalogs = CatalogParser.parseProducerCatalogs(root.getChildByName("ProducerInfos"));
			cfg.elementCatalogs = CatalogParser.parseElementCatalogs(root.getChildByName("ElementInfos"));
			cfg.rewards = CatalogParser.parseRewards(root.getChildByName("MergeRewardInfos"));

			CatalogParser.linkReferences(cfg);

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading, parsing or linking leaves roomConfig null, so code using
			// this room must handle a missing config.
			cfg = null;
		}

		this.roomConfig = cfg;

		MergeState playerData = MergeProgress.getInstance().state;
		LevelFieldSet roomData = MergeProgress.getInstance().loadRoomData(levelIndex);
		// The state object comes from the progress singleton, so this assignment replaces the room
		// data seen by everything else holding that same state.
		playerData.roomData = roomData;

		this.playerData = playerData;

		// The property is read as semicolon-separated x,y pairs.
		String placeHolders = (String) levelData.tiledMapDefinition.getPropertyMap().get("elementPlaceHolders");
		if (StringUtils.isNotEmpty(placeHolders)) {
			int nextLevel = ((IntField) playerData.produceSeq).get();
			// Placeholders are used only when the produce sequence is 1, this is level 1, and the
			// room's saved level number is still 0.
			if (nextLevel == 1 && levelData.level == 1 && roomData.levelNum.get()==0) {
				ArrayList holders = new ArrayList();
				String[] xys = placeHolders.split(";");
				for (String s : xys) {
					String[] xy = s.split(",");
					// Entries that do not split into exactly two parts are skipped: "2,3;4" yields
					// only the point (2,3).
					if (xy.length == 2) {
						int x = StringUtils.toInteger(xy[0]);
						int y = StringUtils.toInteger(xy[1]);
						holders.add(new GridPoint2(x, y));
					}
				}
				this.placeholders = holders;
			}
		}
	}
	
	/**
	 * Returns the first element whose anchor cell matches. For a GridElement, any cell formed by
	 * adding one of its offsets to the anchor also matches: anchor (2,3) with offset (1,0) covers
	 * (3,3) too. Returns null when no element covers the cell.
	 */
	public final GridActor findElement(int x, int y) {
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
			GridActor ele = (GridActor) iterator.next();
			if (ele.gridX == x && ele.gridY == y)
				return ele;
			if (ele instanceof GridElement) {
				GridElement multiCell = (GridElement) ele;
				ArrayList subCells = new ArrayList();
				Iterator iterator2 = multiCell.offsets.iterator();
				while (iterator2.hasNext()) {
					GridPoint2 cell = (GridPoint2) iterator2.next();
					subCells.add(new GridPoint2(cell.x + multiCell.gridX, cell.y + multiCell.gridY));
				}
				Iterator iterator3 = subCells.iterator();
				while (iterator3.hasNext()) {
					GridPoint2 cell = (GridPoint2) iterator3.next();
					if (cell.x == x && cell.y == y)
						return ele;
				}
			}
		}
		return null;
	}

	/**
	 * Matches each lock only by its own grid cell and returns the first match, or null.
	 */
	public final TargetTile findLock(int x, int y) {
		Iterator iterator = locks.iterator();
		while (iterator.hasNext()) {
			TargetTile lock = (TargetTile) iterator.next();
			if (lock.gridX == x && lock.gridY == y)
				return lock;
		}
		return null;
	}

	/**
	 * True only when this room's index equals the current produce-sequence value.
	 */
	public final boolean isCurrentLevel() {
		int nextLevel = ((IntField) playerData.produceSeq).get();
		if (levelIndex == nextLevel)
			return true;
		return false;
	}

	
}
