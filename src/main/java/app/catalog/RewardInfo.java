/*
 * Holds one parsed reward; probabilityMap is null until linkReferences builds it from
 * probabilities.
 */
package app.catalog;

import java.util.List;
import java.util.Map;

public final class RewardInfo {
    public String code; // mandatory
    public List<ElementProbability> probabilities; // mandatory
    public Map<String, Integer> probabilityMap; // runtime
}
