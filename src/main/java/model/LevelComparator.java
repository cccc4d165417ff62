/*
 * Orders LevelItem objects by ascending level, using the difference of the levels.
 */
package model;

import java.util.Comparator;

public final class LevelComparator implements Comparator {
	public final int compare(Object r1, Object r2) {
		return ((LevelItem) r1).level - ((LevelItem) r2).level;
	}
}
