/*
 * Answers placement questions about a MergeRoom: which producer ground cells are free, which
 * element two cells merge into, which producer group drops an element, and which element or
 * producer is the highest one the room has reached. The instance lookups read the room's
 * producers, element and lock positions, catalogs, and moved and chained codes without changing
 * them. The static helpers use only the cells and catalog objects passed in.
 */
package placement;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.StringUtils;
import app.merge.MergeRoom;

import app.catalog.ProducerInfo;
import app.catalog.ElementProbability;
import app.catalog.ProducerCatalogInfo;
import app.catalog.Tile;
import app.catalog.ElementCatalogInfo;

import app.ui.grid.GridActor;
import app.ui.grid.TargetTile;
import app.ui.grid.GroundTile;

public final class MapSearch {
	
	/**
	 * The room whose cells, catalogs and code lists every instance lookup reads.
	 */
	public final MergeRoom map;
	
	public MapSearch(MergeRoom map) {
		this.map = map;
	}
	
	/**
	 * Straight-line distance between the two actors' positions, cut to an int, minus 10000 when
	 * cell2 has a marker. For example, offsets of 30 and 40 give 50, or -9950 with a marker.
	 */
	public static int travelCost(MapSearch ruler, GridActor cell1, GridActor cell2) {
		return (cell2.marker != null ? -10000 : 0) + 
				(int) new Vector2(cell1.getX(), cell1.getY()).
					dst(new Vector2(cell2.getX(), cell2.getY()));
	}
	
	/**
	 * Returns the producer after this one in its catalog's list, or null for the last one. An
	 * element not found gives index -1, which returns the first entry of a non-empty list.
	 */
	public static ProducerInfo nextSibling(ProducerInfo element) {
		ProducerCatalogInfo chain = element.producerCatalog;
		int index = chain.producerInfos.indexOf(element);
		if(index < chain.producerInfos.size() - 1) {
			return chain.producerInfos.get(index + 1);
		} else {
			return null; // 没有后继兄弟
		}
	}
	
	/**
	 * 两个格子的元素名称相同时，返回该元素所在组中高一级的可用元素；
	 * 否则返回 null
	 */
	public static Tile findMergePartner(GridActor sourceCell, GridActor targetCell) {
		Tile mergePartner = null;
		
		if(targetCell == null) {
			return null; // 目标不存在，不能合并
		} else {
			if(sourceCell.pendingAction != null || targetCell.pendingAction != null) {
				return null; // 带有 pendingAction 的格子不能合并
			}
			
			if(sourceCell.equals(targetCell)) {
				return null; // 同一个格子
			} 
			
			Tile sourceTile = sourceCell.tile;
			Tile targetTile = targetCell.tile;
			boolean canMerge = false; // 能否合并
			
			// 检查两个元素的名称是否一致
			if(sourceTile != null && targetTile != null) {
				// Both tiles need non-empty codes, and the codes must be equal.
				if(StringUtils.isNotEmpty(sourceTile.code) && StringUtils.isNotEmpty(targetTile.code)) {
					canMerge = sourceTile.code.equals(targetTile.code);
				}
			}
			
			if(canMerge) {
				int sourceLevel = sourceTile.grade;
				// Scans the source tile's group in list order for the first tile that is exactly
				// one grade higher and can be merged. For example, two grade-2 tiles with the same
				// code give the first mergeable grade-3 tile, or null when the group has none.
				Iterator<Tile> iterator = sourceTile.catalogInfo.types.iterator();
				
				Tile nextTile;
				do {
					if(!iterator.hasNext()) {
						return mergePartner;
					}
					
					nextTile = iterator.next();
				} while(nextTile.grade != sourceLevel + 1 || !nextTile.canBeMerged);
				
				mergePartner = nextTile;
			}
		}
		
		return mergePartner;
	}
	
	/**
	 * 获取所有空地图格子
	 */
	public final ArrayList<GridPoint2> emptyPositions() {
		ArrayList<GridPoint2> positions = new ArrayList<GridPoint2>();
		
		// A producer ground cell counts as empty when neither an element nor a lock sits at its
		// grid position; the results keep the order of the producers.
		for(GroundTile producer : this.map.producers) {
			GridActor mapCell = this.map.findElement(producer.gridX, producer.gridY);
			TargetTile lock = this.map.findLock(producer.gridX, producer.gridY);
			if(mapCell == null && lock == null) {
				positions.add(new GridPoint2(producer.gridX, producer.gridY));
			}
		}
		
		return positions;
	}
	
	/**
	 * For each tile of the element's group in order, checks every producer group whose unlocked
	 * field is 0, from its last producer to its first, for one whose drop list holds that tile's
	 * code. The first match is returned, so a match on an earlier tile wins over a later one;
	 * otherwise the result is null.
	 */
	public final ProducerCatalogInfo findGroupFor(Tile element) {
		List<Tile> targetTiles = element.catalogInfo.types;
		for(Tile targetTile : targetTiles) {
			for(ProducerCatalogInfo elementGroup : this.map.roomConfig.producerCatalogs) {
				if(elementGroup.unlocked == 0) {
					for(int j = elementGroup.producerInfos.size() - 1; j >= 0; --j) {
						ProducerInfo boxItem = elementGroup.producerInfos.get(j);
						String tileName = targetTile.code;
						// 该元素是否在此项的掉落列表中
						boolean dropsTile = false;
						for(ElementProbability drop : boxItem.probabilities) {
							if(drop.type.equals(tileName)) {
								dropsTile = true;
								break;
							}
						}
						if(dropsTile) {
							return elementGroup;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Builds the empty list anew on each call and picks one entry with inclusive bounds. For
	 * example, 4 empty cells give an index from 0 to 3.
	 */
	public final GridPoint2 randomEmptyCell() {
		ArrayList<GridPoint2> emptyCells = emptyPositions();
		if(!emptyCells.isEmpty()) {
			return emptyCells.get(MathUtils.random(0, emptyCells.size() - 1));
		} else {
			return null;
		}
	}
	
	/**
	 * 查找最高级的匹配元素，如果移动了的，则返回之；
	 * 否则返回第一个元素
	 */
	public final ProducerInfo maxItem(ProducerCatalogInfo group) {
		// The group must have at least one producer. The first producer is the fallback even when
		// it is not in movedElements, and a producer replaces the current best only when it has a
		// strictly higher grade, so the earlier of two equal grades is kept.
		ProducerInfo maxItem = group.producerInfos.get(0);
		for(ProducerInfo boxItem : group.producerInfos) {
			String itemId = boxItem.code;
			if(this.map.movedElements.contains(itemId)) {
				if(boxItem.grade > maxItem.grade) {
					maxItem = boxItem;
				}
			}
		}
		
		return maxItem;
	}
	
	/**
	 * Searches every element catalog in order and returns the first tile whose code equals asset,
	 * or null when there is none.
	 */
	public final Tile findByName(String asset) {
		for(ElementCatalogInfo elementTypeGroup : this.map.roomConfig.elementCatalogs) {
			for(Tile element : elementTypeGroup.types) {
				if(element.code.equals(asset)) {
					return element;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The highest-grade element of the tile's group that the room has unlocked (met), or the
	 * group's first element when none is.
	 */
	public final Tile findMaxLoadTiles(Tile tile) {
		// The group must be non-empty. Its first element is the fallback even when it is not in
		// chainedElements, and equal grades keep the earlier element.
		List<Tile> types = tile.catalogInfo.types;
		Tile max = types.get(0);
		for (Tile t : types) {
			if (this.map.chainedElements.contains(t.code) && t.grade > max.grade) {
				max = t;
			}
		}
		return max;
	}

	/**
	 * 判断是否有空位置，至少有一个则返回true
	 */
	public final boolean hasEmptyCell() {
		// Uses the same test as emptyPositions but stops at the first free cell without building a
		// list.
		for(GroundTile producer : this.map.producers) {
			GridActor mapCell = this.map.findElement(producer.gridX, producer.gridY);
			if(mapCell == null && this.map.findLock(producer.gridX, producer.gridY) == null) {
				return true;
			}
		}
		
		return false;
	}
}
