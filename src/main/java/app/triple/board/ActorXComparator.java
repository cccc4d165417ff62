/*
 * Orders Cubicle actors by x: order 1 sorts by descending x and order -1 by ascending x. Equal x
 * values give -order.
 */
package app.triple.board;

import app.cubicle.Cubicle;

import java.util.Comparator;

public final class ActorXComparator implements Comparator {
    public final int order;

    public ActorXComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int temp = ((Cubicle)o2).getX()-((Cubicle)o1).getX()>0?1:-1;
        return order*temp;
    }
}
