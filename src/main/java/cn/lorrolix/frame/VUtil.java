/*
 * Static typed getters over any string-keyed map, such as a screen's context map, parsing each
 * stored value from its toString.
 */
package cn.lorrolix.frame;

import java.util.Map;

public class VUtil {

	/**
	 * Missing or null keys give defValue; any string other than "true" (any case) gives false.
	 */
	public static boolean getBooleanValue(Map<String, Object> contextMap, String key, boolean defValue) {
		Object o = contextMap.get(key);
		boolean result = defValue;
		if(o != null){
			result = Boolean.parseBoolean(o.toString());
		}
		return result;
	}
	
	public static float getFloatValue(Map<String, Object> contextMap, String key, float defValue) {
		Object o = contextMap.get(key);
		float result = defValue;
		if(o != null){
			result = Float.parseFloat(o.toString());
		}
		return result;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException when the stored text is not an integer, e.g.
	 * "1.5".
	 */
	public static int getIntValue(Map<String, Object> contextMap, String key, int defValue) {
		Object o = contextMap.get(key);
		int result = defValue;
		if(o != null){
			result = Integer.parseInt(o.toString());
		}
		return result;
	}
	
	/**
	 * Returns the stored object cast to T without conversion, unlike the parsing getters.
	 */
	public static <T> T getObjectValue(Map<String, Object> contextMap, String key, T defValue,  Class<T> type) {
		Object o = contextMap.get(key);
		if(o != null){
			return (T)o;
		}else{
			return defValue;
		}
	}
	
	public static String getStringValue(Map<String, Object> contextMap, String key, String defValue) {
		Object o = contextMap.get(key);
		String result = defValue;
		if(o != null){
			result = o.toString();
		}
		return result;
	}
}
