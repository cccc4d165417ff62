package talredex;

import org.locationtech.jts.geom.Coordinate;

import x5.b_2;

/**
 * An edge end starting at a coordinate and linked to two other edge ends.
 * Edge ends can be ordered by the direction of the ray from the start
 * coordinate to the coordinate returned by {@link #getCoordinate()}.
 */
public class EdgeEnd {

    public final Coordinate coordinate; // the start point of the edge end

    public EdgeEnd prev;
    public EdgeEnd next;

    public EdgeEnd(Coordinate coordinate) {
      this.coordinate = coordinate;
    }

    /**
     * Orders this edge end against another by the direction of its ray; returns a negative, zero
     * or positive int.
     */
    public final int compareDirection(EdgeEnd e)
    {
      double dx = getCoordinate().getX() - coordinate.getX();
      double dy = getCoordinate().getY() - coordinate.getY();
      double dx2 = e.getCoordinate().getX() - e.coordinate.getX();
      double dy2 = e.getCoordinate().getY() - e.coordinate.getY();
      // Two edge ends with the same direction vector compare as equal, even when they start at
      // different coordinates.
      if (dx == dx2 && dy == dy2)
        return 0;
      // compare the quadrants the direction vectors lie in
      int p_0 = b_2.m0(dx, dy);
      int p_1 = b_2.m0(dx2, dy2);
      // Any direction in a higher quadrant sorts after every direction in a lower one, so the
      // orientation test only runs inside one quadrant.
      if (p_0 > p_1) return 1;
      if (p_0 < p_1) return -1;
      // the direction vectors are in the same quadrant,
      // so the orientation test decides
      Coordinate dest = getCoordinate();
      return b_2.O(e.coordinate, e.getCoordinate(), dest);
    }

    /**
     * Subclasses must override this, since the base version throws a NullPointerException.
     */
    public Coordinate getCoordinate() {
      throw null;
    }
}
