/*
 * A list of items plus a size value that is set apart from the list.
 */
package model;

import java.util.ArrayList;

public final class ItemGroup {
	
	public final ArrayList items;
	public int size;
	
	public ItemGroup() {
		this.items = new ArrayList();
	}
}
