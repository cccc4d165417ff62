/*
 * Holds one parsed tile map as plain data: its level, grid size, per-cell property maps keyed by
 * GridPoint2, image and object layer maps keyed by name, map-wide properties and layer names.
 * Everything is filled through setters, which store the given collections by reference, and the
 * getters return those same instances. The lookup methods dereference their maps without null
 * checks. The matching setter must therefore run first, or a NullPointerException follows.
 */
package com.lorrolix.common.tiledmap;

import com.badlogic.gdx.math.GridPoint2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * TMX地图定义类.
 */
public class TiledMapDefinition implements Serializable{
	/**
	 * 类序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
	/** 地图级别,lv1,lv2,lv3,lv4,lv5...等 */
	private int level;
	
	/** 地图宽格子数目*/
	private int sizeX;
	
	/** 地图长格子数目*/
	private int sizeY;
	
	/** 数据源(key: 格子坐标 value:属性集(key为属性名 value为属性值)) ***/
	private Map<GridPoint2,Map<String,String>> dataMap;

	/** 图像Layer数据源(key: 关卡名称 value:属性集(key为属性名 value为属性值)) ***/
	private Map<String,Map<String, Object>> imageLayerDataMap;

	/** 对象Layer数据源(key: 关卡名称 value:属性集(key为属性名 value为属性值)) ***/
	private Map<String,Map<String, Object>> objectLayerDataMap;

	/** 地图属性 */
	private Map<String,String> propertyMap;

	/** 图层名称 列表 */
	private List<String> layerNames;
	
	/**
	 * 定义了一个数据源,key 为坐标位置,value 为关卡的各个层（defaultLayer 等）的信息
	 */
	public Map<String,String> getContext(int gridX,int gridY){
		// A fresh GridPoint2 works as a key because GridPoint2 compares by x and y. Cells without
		// an entry give null.
		return dataMap.get(new GridPoint2(gridX,gridY));
	}
	
	public Map<GridPoint2,Map<String,String>> getDataMap() {
		return dataMap;
	}

	/**
	 * 图层数据
	 */
	public Map<String,Object> getImageLayerData(String imageLayerName) {
		Map<String,Object> map = null;
		// A linear scan comparing names with equals; a null or unknown name leaves map as null.
		for(String key: this.imageLayerDataMap.keySet()){
			if(key.equals(imageLayerName)){
				map = this.imageLayerDataMap.get(key);
				break;
			}
		}
		return map;
	}

	public Map<String,Map<String,Object>> getImageLayerDataMap() {
		return imageLayerDataMap;
	}

	/** 图层名称 列表 */
	public List<String> getLayerNames() {
		return layerNames;
	}

	public String getLayerValue(int gridX, int gridY,String layerName) {
		// Both a missing cell and a cell lacking layerName give null, so callers cannot tell them
		// apart.
		Map<String, String> map = this.dataMap.get(new GridPoint2(gridX,gridY));
		if (map != null) {
			return map.get(layerName);
		}
		return null;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * 获得关卡数据
	 */
	public Map<String,Object> getObjectLayerData(String layerName) {
		Map<String,Object> map = null;
		// This is the same name scan as getImageLayerData, but over the object layer map.
		for(String key: this.objectLayerDataMap.keySet()){
			if(key.equals(layerName)){
				map = this.objectLayerDataMap.get(key);
				break;
			}
		}
		return map;
	}

	public Map<String,Map<String,Object>> getObjectLayerDataMap() {
		return objectLayerDataMap;
	}

	public Map<String,String> getPropertyMap() {
		return propertyMap;
	}

	/** 地图宽格子数目*/
	public int getSizeX() {
		return sizeX;
	}

	/** 地图长格子数目*/
	public int getSizeY() {
		return sizeY;
	}

	/**
	 * The map is kept as given, so later changes by the caller show through getDataMap and the
	 * lookups.
	 */
	public void setDataMap(Map<GridPoint2,Map<String,String>> dataMap) {
		this.dataMap = dataMap;
	}

	public void setImageLayerDataMap(Map<String,Map<String,Object>> imageLayerDataMap) {
		this.imageLayerDataMap = imageLayerDataMap;
	}
	
	/** 图层名称 列表 */
	public void setLayerNames(List<String> layerNames) {
		this.layerNames = layerNames;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setObjectLayerDataMap(Map<String,Map<String,Object>> objectLayerDataMap) {
		this.objectLayerDataMap = objectLayerDataMap;
	}

	public void setPropertyMap(Map<String,String> propertyMap) {
		this.propertyMap = propertyMap;
	}
	
	/** 地图宽格子数目*/
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}

	/** 地图长格子数目*/
	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	@Override
	public String toString() {
		// The image and object layer maps are left out of this text.
		return new StringBuilder("LevelDataDefinition{level=").append(level).append(", sizeX=").append(sizeX).append(", sizeY=").append(sizeY)
				.append(", dataMap=").append(dataMap).append(", propertyMap=").append(propertyMap)
				.append(", layerNames=").append(layerNames).append("}").toString();
	}
}
