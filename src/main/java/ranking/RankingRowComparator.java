/*
 * Orders rows by descending getScore(true); scores 30 and 50 put the 50 first.
 */
package ranking;

import rankrow.RankingRow;

import java.util.Comparator;

public final class RankingRowComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((RankingRow) obj2).ranker.getScore(true) - ((RankingRow) obj).ranker.getScore(true);
    }
}
