/*
 * Holds one parsed producer entry. The fields marked runtime stay null until
 * CatalogParser.linkReferences sets the catalog link and builds the map from probabilities.
 */
package app.catalog;

import java.util.List;
import java.util.Map;

public final class ProducerInfo {
    public int grade; // mandatory
    public int capacity; // mandatory
    public int refillSeconds; // mandatory
    public int upgrade; // mandatory
    public String code; // mandatory
    public String image; // mandatory
    public List<ElementProbability> probabilities; // mandatory
    public Map<String, Integer> probabilityMap; // runtime
    public ProducerCatalogInfo producerCatalog; // runtime
}
