/*
 * Plain data record for one level: board size and mode, spawn points and item lists, the level
 * target, three score thresholds, move and time limits, per-kind counters and the road grid. Its
 * only method asks whether the item map has any entry at a spawn point's cell.
 */
package cn.lorrolix.triple.entity;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;
import java.util.Map;

import model.ItemGroup;

public final class LevelData {
	public LevelMode mode=LevelMode.normal;//普通
	public int levelIndex;//第几关
	public int columnCount;//几列
	public int rowCount;  //几行
	public List<ElementCubicleInfo> spawnPoints;
	public List<ElementInfo> items;
	public List<List<ElementInfo>> itemGroups;
	public ItemGroup levelTarget;//关卡目标
	
	public int score1;
	public int score2;
	public int score3;
	public List<ElementType> elementTypes;
	public int moveLimit;//步数限制
	public int timeLimit;
	public int goalCount;
	public Map<GridPoint2, List<ElementInfo>> itemsByPosition;
	public Map<Integer, Integer> counts;
	public Map<Integer, Float> weights;
	public Map<GridPoint2,PartitionType> partitionTypes;
	public int elementTypeCount;
	public int obstacleCount;
	public int bubbleCount;
	public int stoneCount;
	public int lockCount;
	public int iceCount;
	public int ropeCount;
	public int rocketCount;
	public int bombCount;
	public int fruitCount;
	public int jellyCount;
	public int candyCount;
	public int grassCount;
	public List<ElementType> targetElements;
	public String title;
	public Map<String, Integer> extraCounts;
	public String background;
	public String musicName;
	public int comboCount=0;
	public int stepCount=0;
	public int scoreCount=0;
	public int bonusCount=0;
	public int sandCount;
	public int boxCount;
	
	/**
	 * Looks up a new GridPoint2 built from posX and posY, which works because libGDX GridPoint2
	 * compares by x and y rather than by identity. A null or empty map returns false before the
	 * lookup; for example, spawn (2,3) with no map gives false.
	 */
	public boolean hasElementsAt(ElementCubicleInfo spawnPoint){
		if(this.itemsByPosition==null||this.itemsByPosition.size()<=0)return false;
		if(this.itemsByPosition.containsKey(new GridPoint2(spawnPoint.posX, spawnPoint.posY))){
			return true;
		}
		return false;
	}

	public BoardGrid grid;
}
