package info;

/**
 * An entry with a size, the order SizeComparator sorts by.
 */
public class SizedEntry {
	/**
	 * The value SizeComparator orders entries by.
	 */
	public int size;
}
