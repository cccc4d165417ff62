/*
 * Names six duck-typing operations, each tied to a method name, and gives each one its own cache
 * from a class to a stored object.
 */
package org.apache.velocity.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public enum DuckType$Types {
		STRING("getAsString"),
		NUMBER("getAsNumber"),
		BOOLEAN("getAsBoolean"),
		EMPTY("isEmpty"),
		LENGTH("length"),
		SIZE("size");

		public final String name;
		/**
		 * Each constant has its own synchronized map; set on a class already present replaces its
		 * earlier value.
		 */
		public final Map<Class<?>, Object> cache = Collections.synchronizedMap(new HashMap<>());

		DuckType$Types(String name) {
			this.name = name;
		}

		public Object get(final Class<?> klass) {
			return cache.get(klass);
		}

		public void set(final Class<?> klass, final Object method) {
			cache.put(klass, method);
		}
	}
