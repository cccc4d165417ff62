/*
 * Saves and restores merge-board progress for each room in libGDX Preferences. A board is written
 * as strings of "x,y,value;" entries, one string each for elements, coverings and locks. On load
 * these strings become a map from grid point to a map of layer name to value, and the level's
 * fixed layers are copied in. A singleton, created on first use, holds a MergeState seeded from
 * the player's data. The instance methods cast state.roomData to LevelFieldSet, so it has to hold
 * one, usually built by loadRoomData, before they run.
 */
package app.merge2;

import cn.lorrolix.frame.data.fields.BooleanField;
import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;
import cn.lorrolix.frame.data.fields.StringField;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;

import app.data.PlayerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ui.grid.GridActor;

import app.core.DelimitedLists;
import app.core.GameConfig;
import app.core.GameLog;
import app.core.StringUtils;
import app.merge.MergeRoom;
import app.player.PlayerProfile;

import merge.level.LevelFieldSet;
import merge.level.MergeLevelData;

public final class MergeProgress {
	public static MergeProgress instance;
	/**
	 * Indexed by the finished-room count in canAdvanceLevel, which only reads indices 1 to 6.
	 */
	public static final int[] levelRequirements = new int[] { 1, 11, 26, 41, 71, 101, 151,
			201, 251, 301, 351, 401, 451, 501, 551, 601, 651, 701, 601 };
	public static final int[] coinRewards = new int[] { 10, 30, 80, 200, 500 };
	public static final int[] cashRewards = new int[] { 1, 3, 8, 18, 40 };
	public MergeState state;

	/**
	 * Writes one "gridX,gridY,code;" entry per non-null actor and skips empty slots, so actors at
	 * (1,2) with code a1 and at (3,0) with code b2 give "1,2,a1;3,0,b2;".
	 */
	public static String serializeBoard(MergeRoom room) {
		StringBuffer result = new StringBuffer();

		for (GridActor ea : room.elements) {
			if (ea != null) {
				result.append(ea.gridX).append(",").append(ea.gridY).append(",").append(ea.tile.code)
						.append(";");
			}
		}

		return result.toString();
	}

	/**
	 * Copies the player's current room, finished room and storage capacity into a new state, so
	 * PlayerProfile must be ready before the first getInstance call.
	 */
	public MergeProgress() {
		state = new MergeState();
		PlayerData playerData = PlayerProfile.getInstance().playerData;
		state.produceSeq = playerData.mergeCurrentRoomId;
		state.finishedRoom = playerData.mergeFinishedRoomId;
		state.storageCapacity = playerData.mergeStorageCapacity;
	}

	/**
	 * Synchronized so two threads calling at the same time cannot each build an instance.
	 */
	public static synchronized MergeProgress getInstance() {
		if (instance == null) {
			instance = new MergeProgress();
		}

		return instance;
	}

	/**
	 * Each room order gets its own Preferences file, named with the configured prefix.
	 */
	public static Preferences getRoomPreferences(int roomOrder) {
		return Gdx.app.getPreferences(GameConfig.preferencesPrefix + "_gameMerge_room_" + roomOrder);
	}

	/**
	 * Returns true as soon as any parsed value starts with "cash"; a string that fails the
	 * non-empty check returns false without parsing.
	 */
	public static boolean hasCashElement(String mapStr) {
		if (StringUtils.isNotEmpty(mapStr)) {
			HashMap map = parseMapString(mapStr);
			String et;
			for (Iterator it = map.values().iterator(); it.hasNext();) {
				et = (String) it.next();
				if (et.startsWith("cash")) {
					return true;
				}
			}

			return false;
		} else {
			return false;
		}
	}

	/**
	 * Walks every point in the level's own dataMap and copies only non-empty values of the given
	 * layer, creating the point's row map when it has none.
	 */
	public static void mergeLayerInto(HashMap map, MergeLevelData levelData, String layer) {
		for (Iterator it = levelData.dataMap.keySet().iterator(); it.hasNext();) {
			GridPoint2 bp = (GridPoint2) it.next();
			String et = levelData.getValue(bp.x, bp.y, layer);
			if (StringUtils.isNotEmpty(et)) {
				Map row = (Map) map.get(bp);
				if (row == null) {
					row = new HashMap();
					map.put(bp, row);
				}

				row.put(layer, et);
			}
		}

	}

	/**
	 * Keeps only entries with exactly three comma-separated parts and skips anything else,
	 * including the empty piece an empty input gives. A repeated point keeps its last value.
	 */
	public static HashMap parseMapString(String mapStr) {
		HashMap map = new HashMap();
		String[] tmp = mapStr.split(";");
		String[] pair;
		int gridx;
		int gridy;
		String object;
		GridPoint2 bp;
		for (String el : tmp) {
			pair = el.split(",");
			if (pair.length == 3) {
				gridx = StringUtils.toInteger(pair[0]);
				gridy = StringUtils.toInteger(pair[1]);
				object = pair[2];
				bp = new GridPoint2(gridx, gridy);
				map.put(bp, object);
			}
		}

		return map;
	}

	/**
	 * Each point of partialMap gets its value stored under the layer name in its row map, and the
	 * row is created when missing; a value already under that layer is replaced.
	 */
	public static void mergeMapLayer(HashMap map, HashMap partialMap, String layer) {
		GridPoint2 bp;
		Map row;
		for (Iterator it = partialMap.keySet().iterator(); it.hasNext();) {
			bp = (GridPoint2) it.next();
			row = (Map) map.get(bp);
			if (row == null) {
				row = new HashMap();
				map.put(bp, row);
			}

			row.put(layer, partialMap.get(bp));
		}

	}

	/**
	 * Static: reads the board from the room and writes into the LevelFieldSet held by
	 * room.playerData.roomData, not the singleton's state.
	 */
	public static void saveMergeProgress2(MergeRoom room) {
		GameLog.debug("saveMergeProgress()");
		String valueElements = serializeBoard(room);
		StringBuffer valueLocksSb = new StringBuffer();

		GridActor ea;
		for (Iterator it = room.elements.iterator(); it.hasNext();) {
			ea = (GridActor) it.next();
			// Locks and coverings are stored as the fixed words lock and covering, so after
			// loading these values only mark that a point has one.
			if (ea != null && ea.lock != null) {
				valueLocksSb.append(ea.gridX).append(",").append(ea.gridY).append(",").append("lock")
						.append(";");
			}
		}

		String valueLocks = valueLocksSb.toString();
		StringBuffer valueCoveringsSb = new StringBuffer();

		for (Iterator it = room.elements.iterator(); it.hasNext();) {
			ea = (GridActor) it.next();
			if (ea != null && ea.covering != null) {
				valueCoveringsSb.append(ea.gridX).append(",").append(ea.gridY).append(",")
						.append("covering").append(";");
			}
		}

		String valueCoverings = valueCoveringsSb.toString();
		LevelFieldSet roomData = (LevelFieldSet) room.playerData.roomData;
		roomData.tag.set(valueElements);
		roomData.sound.set(valueCoverings);
		roomData.url.set(valueLocks);
		String elementChains = DelimitedLists.join(",",
				room.chainedElements);
		String elementTypes = DelimitedLists.join(",",
				room.movedElements);
		String producerTypes = DelimitedLists.join(",",
				room.multiCellElements);
		roomData.title.set(elementChains);
		roomData.description.set(elementTypes);
		roomData.icon.set(producerTypes);
		// Flags the room as holding reward elements when any saved element code starts with cash.
		roomData.locked.set(hasCashElement(valueElements));
		// Flushes the Preferences behind levelNum; loadRoomData binds every field to that same
		// object, so this one flush writes all the values set above.
		roomData.levelNum.getPreferences().flush();
	}

	public final int getProduceSeq() {
		return ((IntField) this.state.produceSeq).get();
	}

	public final ArrayList getFinishedGroups() {
		return DelimitedLists
				.split(((LevelFieldSet) this.state.roomData).label.get(), ",");
	}

	/**
	 * Binds each field of a new LevelFieldSet to a key in this room's Preferences, with defaults
	 * for keys not yet saved.
	 */
	public final LevelFieldSet loadRoomData(int roomOrder) {
		Preferences pref = getRoomPreferences(roomOrder);
		LevelFieldSet roomData = new LevelFieldSet();
		roomData.levelNum = new IntField("produceSeq", 0, pref);
		// A room counts as finished when its order is at most the stored finished-room value, and
		// that result is only the default for the stored key.
		boolean finished = roomOrder <= ((IntField) this.state.finishedRoom).get();
		roomData.enabled = new BooleanField("finished", finished, pref);
		roomData.label = new StringField("storageElements", "", pref);
		roomData.icon = new StringField("finished_groups", "", pref);
		roomData.title = new StringField("unlocked_elementTypes", "", pref);
		roomData.description = new StringField("unlocked_producerTypes", "", pref);
		roomData.tag = new StringField("map_elements", "", pref);
		roomData.sound = new StringField("map_coverings", "", pref);
		roomData.url = new StringField("map_locks", "", pref);
		roomData.timestamp = new LongField("last_reward_time", 0L, pref);
		roomData.locked = new BooleanField("has_reward_elements", false, pref);
		roomData.stars = new IntField("need_produce_cash", 0, pref);
		// Schedules a reward when none is pending, the room is finished and at least 7200000 ms
		// (two hours) have passed since last_reward_time. The timestamp defaults to 0, so the
		// first load of a finished room qualifies. MathUtils.random(3, 6) includes both ends.
		if (!roomData.locked.get() && roomData.enabled.get()
				&& System.currentTimeMillis() - roomData.timestamp.get() >= 7200000L) {
			int needCashCount = MathUtils.random(3, 6);
			roomData.locked.set(true);
			roomData.stars.set(needCashCount);
			pref.flush();
		}

		return roomData;
	}

	/**
	 * Rebuilds the board in room.levelData from the saved strings in state.roomData, then appends
	 * the three saved element lists to the room.
	 */
	public final void loadProgress2(MergeRoom room) {
		String valueElements = ((LevelFieldSet) this.state.roomData).tag.get();
		String valueCoverings = ((LevelFieldSet) this.state.roomData).sound.get();
		String valueLocks = ((LevelFieldSet) this.state.roomData).url.get();
		GameLog.debug(new StringBuilder("loadProgress() - valueElements=").append(valueElements)
				.append(",valueCoverings=").append(valueCoverings).append(",valueLocks=").append(valueLocks).toString());
		HashMap dataMap;
		// With nothing saved, dataMap stays null and the level keeps its defined layout.
		if (StringUtils.isEmpty(valueElements) && StringUtils.isEmpty(valueCoverings)
				&& StringUtils.isEmpty(valueLocks)) {
			dataMap = null;
		} else {
			dataMap = new HashMap();
			if (StringUtils.isNotEmpty(valueElements)) {
				mergeMapLayer(dataMap, parseMapString(valueElements), "elements");
			}

			if (StringUtils.isNotEmpty(valueCoverings)) {
				mergeMapLayer(dataMap, parseMapString(valueCoverings), "coverings");
			}

			if (StringUtils.isNotEmpty(valueLocks)) {
				mergeMapLayer(dataMap, parseMapString(valueLocks), "locks");
			}
		}

		// The grounds, groups and targets layers are read from the old dataMap before it is
		// replaced. Saved elements, coverings and locks take the place of the level's own, so a
		// point with no saved element has none.
		if (dataMap != null) {
			mergeLayerInto(dataMap, room.levelData, "grounds");
			mergeLayerInto(dataMap, room.levelData, "groups");
			mergeLayerInto(dataMap, room.levelData, "targets");
			room.levelData.dataMap = dataMap;
			GameLog.debug("加载合成的进度");
		}

		ArrayList _chainedElements = DelimitedLists
				.split(((LevelFieldSet) this.state.roomData).title.get(),
						",");
		ArrayList _movedElements = DelimitedLists
				.split(((LevelFieldSet) this.state.roomData).description.get(),
						",");
		ArrayList _multiCellElements = DelimitedLists
				.split(((LevelFieldSet) this.state.roomData).icon.get(), ",");
		// Lists are appended, not replaced, so loading twice into the same room repeats their
		// entries.
		if (!_chainedElements.isEmpty()) {
			room.chainedElements.addAll(_chainedElements);
		}

		if (!_movedElements.isEmpty()) {
			room.movedElements.addAll(_movedElements);
		}

		if (!_multiCellElements.isEmpty()) {
			room.multiCellElements.addAll(_multiCellElements);
		}

	}

	/**
	 * True only when the finished room equals the current produce sequence, lies between 1 and 6,
	 * and the player's next pass level meets that room's requirement.
	 */
	public final boolean canAdvanceLevel() {
		int slotval = ((IntField) this.state.finishedRoom).get();
		if (slotval == this.getProduceSeq() && slotval > 0 && slotval < 7) {
			// The index works out to slotval, so with finished room 2 the requirement is
			// levelRequirements[2] = 26, met when getNextPassLevel() is at least 26.
			int levelRequirement = levelRequirements[slotval + 1 - 1];
			int savedRequirement = PlayerProfile.getInstance().getNextPassLevel();
			if (levelRequirement <= savedRequirement) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Writes the comma-joined list to the label field and flushes it at once.
	 */
	public final void saveStorageElements(ArrayList storageElements) {
		String str = DelimitedLists.join(",", storageElements);
		((LevelFieldSet) this.state.roomData).label.set(str);
		((LevelFieldSet) this.state.roomData).label.flush();
	}
}
