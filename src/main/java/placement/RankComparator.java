/*
 * Orders Tile objects by ascending grade, using the difference of the grades.
 */
package placement;

import java.util.Comparator;

import app.catalog.Tile;

public final class RankComparator implements Comparator {
	public final int compare(Object r1, Object r2) {
		return ((Tile) r1).grade - ((Tile) r2).grade;
	}
}
