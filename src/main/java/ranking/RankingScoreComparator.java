/*
 * Orders rankers by descending getScore(false); equal scores compare as 0.
 */
package ranking;

import java.util.Comparator;

import rank.Ranker;

public final class RankingScoreComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Ranker) obj2).getScore(false) - ((Ranker) obj).getScore(false);
    }
}
