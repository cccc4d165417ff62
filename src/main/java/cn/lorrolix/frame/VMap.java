/*
 * HashMap with a chaining put, e.g. new VMap().set("a", 1).set("b", 2), handy for building context
 * maps inline.
 */
package cn.lorrolix.frame;

import java.util.HashMap;

public class VMap<K,V> extends HashMap<K,V>{
	
	public VMap set(K key, V value){
		super.put(key, value);
		return this;
	}

}
