package cn.lorrolix.entities;

import com.badlogic.gdx.math.GridPoint2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data read from a TiledMap
 */
public class TiledMapDefinition implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * level num<br>
	 */
	private int level;

	/**
	 * x coordinate max num<br>
	 */
	private int sizeX;
	
	/**
	 * y coordinate max num<br>
	 */
	private int sizeY;
	
	/**
	 * 数据映射<br>
	 * Map<GridPoint2, Map<F1, F2>><br>
	 * F1 should be layer name in Tiled<br>
	 * F2 should be the layer value at that cell<br>
	 */
	private Map<GridPoint2,Map<String,String>> dataMap ;

	/**
	 * TiledMap的property数据<br>
	 * Map<F1, F2>
	 */
	private Map<String, String> propertyMap;
	
	/**
	 * TiledMap的所有Layer名称<br>
	 */
	private List<String> layerNames;

	/**
	 * TiledMap的Objectlayer数据<br>
	 * Map<ObjectLayerName, data>
	 */
	private Map<String, Map<String,Object>> objectLayerDataMap;
	
	/**
	 * TiledMap的ImageLayer数据<br>
	 * Map<ImageLayerName, data>
	 */
	private Map<String, Map<String,Object>> imageLayerDataMap;
	
	/**
	 * @param x x轴坐标
	 * @param y y轴坐标
	 * @return Map<F1,F2>
	 *<br>@see getLayerValue
	 */
	public Map<String, String> getContext(int x,int y) {
		// A new GridPoint2 works as a lookup key because GridPoint2 compares by x and y; returns
		// null for a cell with no data, and throws if dataMap was never set.
		return dataMap.get(new GridPoint2(x, y));
	}
	
	/**
	 * 取得Obj在TMD中的数据映射<br>
	 * @return Map<GridPoint2,Map<String,String>><br>
	 * @see getLayerValue
	 */
	public Map<GridPoint2, Map<String, String>> getDataMap() {
		return dataMap;
	}

	/**
	 * get ImageLayer data
	 * @return map<property,obj>
	 */
	public Map<String,Object> getImageLayerData(String key) {
		// A linear scan that matches by equals, so it returns the same as
		// imageLayerDataMap.get(key) for String keys; null when absent. Throws if the map was
		// never set.
		Set<String> keys = imageLayerDataMap.keySet();
		for(String k : keys) {
			if(k.equals(key)) {
				return imageLayerDataMap.get(k);
			}
		}
		
		return null;
	}
	
	public Map<String, Map<String, Object>> getImageLayerDataMap() {
		return imageLayerDataMap;
	}

	/**
	 * get layer names in TMD
	 */
	public List<String> getLayerNames() {
		return layerNames;
	}
	
	/***
	 * get value of certain layer at certain x,y coordinate
	 * @return String
	 */
	public String getLayerValue(int x,int y,String layerName) {
		// Returns null both when the cell has no entry and when the cell lacks that layer, so
		// callers cannot tell the two apart.
		String output = null;
		Map<String, String> map = dataMap.get(new GridPoint2(x,y));
		if(map!=null) {output=map.get(layerName);}
		
		return output;
	}

	/**
	 * 取得属于那个关卡
	 * @return 关卡数
	 */
	public int getLevel() {
		return level;
	}
	
	/**
	 * get ObjectLayer data
	 * @return map<property,obj>
	 */
	public Map<String,Object> getObjectLayerData(String key) {
		// Same lookup as getImageLayerData, on object layers; null when the key is absent.
		Set<String> keys = objectLayerDataMap.keySet();
		for(String k : keys) {
			if(k.equals(key)) {
				return objectLayerDataMap.get(k);
			}
		}
		
		return null;
	}
	
	public Map<String, Map<String, Object>> getObjectLayerDataMap() {
		return objectLayerDataMap;
	}

	public Map<String, String> getPropertyMap() {
		return propertyMap;
	}

	/**
	 * 返回位于TMD的X轴坐标
	 */
	public int getSizeX() {
		return sizeX;
	}
	
	/**
	 * 返回位于TMD的Y轴坐标
	 */
	public int getSizeY() {
		return sizeY;
	}
	
	/**
	 * @param dataMap Map<GridPoint2,Map<String,String>><br>
	 * 对应Cell在特定layer下的value<br>
	 */
	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
		// Stores the caller's map itself, so later changes to that map show through here.
		this.dataMap = dataMap;
	}
	
	public void setImageLayerDataMap(Map<String, Map<String, Object>> imageLayerDataMap) {
		this.imageLayerDataMap = imageLayerDataMap;
	}

	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setObjectLayerDataMap(Map<String, Map<String, Object>> objectLayerDataMap) {
		this.objectLayerDataMap = objectLayerDataMap;
	}
	
	public void setPropertyMap(Map<String, String> propertyMap) {
		this.propertyMap = propertyMap;
	}

	/**
	 * @param sizeX x-max-num
	 */
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}
	
	/**
	 * @param sizeY y-max-num
	 */
	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	@Override
	public String toString() {
		// The label reads LevelDataDefinition, and the object- and image-layer maps are left out
		// of the output.
		return "LevelDataDefinition{" +
				"level=" + level +
				", sizeX=" + sizeX +
				", sizeY=" + sizeY +
				", dataMap=" + dataMap +
				", propertyMap=" + propertyMap +
				", layerNames=" + layerNames +
				"}";
	}
}
