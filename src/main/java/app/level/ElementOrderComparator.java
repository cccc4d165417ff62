/*
 * Orders ElementInfo objects by posX ascending and, when posX is equal, by posY ascending, using
 * coordinate subtraction.
 */
package app.level;

import cn.lorrolix.triple.entity.ElementInfo;

import java.util.Comparator;

public final class ElementOrderComparator implements Comparator {

	@Override
	public final int compare(Object a, Object b) {
		ElementInfo n = (ElementInfo) a;
		ElementInfo m = (ElementInfo) b;
		return n.posX == m.posX ? n.posY - m.posY : n.posX - m.posX;
	}
}
