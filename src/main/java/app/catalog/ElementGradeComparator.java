/*
 * Orders tiles by grade, lowest first, through the difference of grades.
 */
package app.catalog;

import java.util.Comparator;

public final class ElementGradeComparator implements Comparator<Tile> {
    @Override
    public final int compare(Tile o1, Tile o2) {
        return o1.grade - o2.grade;
    }
}
