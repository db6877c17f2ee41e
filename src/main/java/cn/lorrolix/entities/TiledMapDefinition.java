/*
 * Holds one parsed level map: level number, grid size, per-cell layer values keyed by grid point,
 * map properties, layer names, and object and image layer data by name. Setters fill it and
 * getters read the stored maps directly, with no copying. Lookups fail with NullPointerException
 * if the matching map was never set.
 */
package cn.lorrolix.entities;

import com.badlogic.gdx.math.GridPoint2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 
 * 关卡数据定义
 */
public class TiledMapDefinition implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private int level;

	private int sizeX;

	private int sizeY;

	/** key:x:y,value:data context */
	private Map<GridPoint2, Map<String, String>> dataMap;
	
	private Map<String, String> propertyMap;

	private List<String> layerNames;
	
	private Map<String, Map<String, Object>> objectLayerDataMap;
	
	private Map<String, Map<String, Object>> imageLayerDataMap;
	
	/**
	 * Builds a fresh GridPoint2 key; this works because GridPoint2 compares by x and y, so
	 * getContext(3, 4) finds the entry stored under (3,4).
	 */
	public Map<String, String> getContext(int x, int y) {
		return dataMap.get(new GridPoint2(x, y));
	}

	public Map<GridPoint2, Map<String, String>> getDataMap() {
		return dataMap;
	}

	/**
	 * Scans keys with equals instead of calling get, so a null name returns null whatever the map
	 * allows.
	 */
	public Map<String, Object> getImageLayerData(String name) {
		for (String layerName : this.imageLayerDataMap.keySet()) {
			if (layerName.equals(name)) {
				return this.imageLayerDataMap.get(layerName);
			}
		}
		return null;
	}

	public Map<String, Map<String, Object>> getImageLayerDataMap() {
		return imageLayerDataMap;
	}

	public List<String> getLayerNames() {
		return layerNames;
	}

	/**
	 * Returns null both when the cell has no entry and when the cell lacks that layer.
	 */
	public String getLayerValue(int x, int y, String layerName) {
		Map<String, String> context = dataMap.get(new GridPoint2(x, y));
		if (context != null) {
			return context.get(layerName);
		}
		return null;
	}

	public int getLevel() {
		return level;
	}

	public Map<String, Object> getObjectLayerData(String name) {
		for (String layerName : this.objectLayerDataMap.keySet()) {
			if (layerName.equals(name)) {
				return this.objectLayerDataMap.get(layerName);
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

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public void setDataMap(Map<GridPoint2, Map<String, String>> dataMap) {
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
	
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}

	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}

	@Override
	public String toString() {
		// Prints under the label LevelDataDefinition and omits the object and image layer maps.
		return "LevelDataDefinition{level=" + level + ", sizeX=" + sizeX + ", sizeY=" + sizeY + ", dataMap="
				+ dataMap + ", propertyMap=" + propertyMap + ", layerNames=" + layerNames + "}";
	}
	
	
}
