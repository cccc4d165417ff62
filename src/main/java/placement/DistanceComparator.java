/*
 * Sorts grid actors by travel cost from a fixed cell. Actors with a marker come first as long as
 * distances stay under 10000, and the rest follow nearest first.
 */
package placement;

import java.util.Comparator;

import app.ui.grid.GridActor;

public final class DistanceComparator implements Comparator {
	
	public final MapSearch search;
	public final GridActor mapCell;
	
	public DistanceComparator(MapSearch search, GridActor mapCell) {
		this.search = search;
		this.mapCell = mapCell;
	}
	
	public final int compare(Object o1, Object o2) {
		return MapSearch.travelCost(search, 
				mapCell, (GridActor) o1) - MapSearch.travelCost(search, mapCell, (GridActor) o2);
	}
}
