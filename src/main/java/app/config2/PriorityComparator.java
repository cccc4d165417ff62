/*
 * Orders CubicleScore objects by descending priority(), so the highest-priority cubicle sorts
 * first.
 */
package app.config2;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		AutoPlayPlanner.CubicleScore se1 = (AutoPlayPlanner.CubicleScore) o1;
		AutoPlayPlanner.CubicleScore se2 = (AutoPlayPlanner.CubicleScore) o2;
		return se2.priority() - se1.priority();
	}
}
