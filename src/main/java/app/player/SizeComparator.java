/*
 * Orders SizedEntry objects by ascending size, returning the difference of the sizes; for example,
 * sizes 3 and 7 give -4.
 */
package app.player;

import java.util.Comparator;

import info.SizedEntry;

public final class SizeComparator implements Comparator {
	public final int compare(Object place1, Object place2) {
		int size1 = ((SizedEntry) place1).size;
		int size2 = ((SizedEntry) place2).size;
		return size1 - size2;
	}
}
