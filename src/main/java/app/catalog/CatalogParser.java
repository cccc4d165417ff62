/*
 * Turns a libGDX XML tree into catalog objects and then wires them together. The parse methods
 * walk the named child elements of the given node, build plain data objects, fill optional fields
 * only when their attribute is present, and sort the results with the comparators in this package.
 * Producer and reward parsing reuse parseElementProbabilities on their own element. linkReferences
 * is a second pass over a RoomConfig that already holds the parsed lists: it sets the back
 * references to catalogs and builds the type-to-probability maps, so the runtime fields stay null
 * until it runs.
 */
package app.catalog;

import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CatalogParser {

    // region ************ PARSE CATALOGS ************
    public static ArrayList<ElementCatalogInfo> parseElementCatalogs(XmlReader.Element root) {
        // Each ElementCatalogInfo child becomes one catalog holding its ElementTypeInfo children
        // as tiles.
        ArrayList<ElementCatalogInfo> catalogs = new ArrayList<>();
        for (Element elementCatalog : root.getChildrenByName("ElementCatalogInfo")) {
            ElementCatalogInfo catalog = new ElementCatalogInfo();
            catalog.catalog = elementCatalog.getAttribute("catalog");
            catalog.nameKey = elementCatalog.getAttribute("nameKey");
            ArrayList<Tile> types = new ArrayList<>();
            for (Element elementType : elementCatalog.getChildrenByName("ElementTypeInfo")) {
                Tile tile = new Tile();
                tile.code = elementType.getAttribute("code");
                // grade is required to be a decimal integer: Integer.parseInt throws
                // NumberFormatException otherwise, which aborts the whole parse.
                tile.grade = Integer.parseInt(elementType.getAttribute("grade"));
                tile.image = elementType.getAttribute("image");
                // gridType stays null and price stays 0 when their attributes are absent.
                if (elementType.hasAttribute("gridType")) {
                    tile.gridType = elementType.getAttribute("gridType");
                }
                if (elementType.hasAttribute("price")) {
                    tile.price = Integer.parseInt(elementType.getAttribute("price"));
                }
                // The default is set before the check, so a missing canBeMerged attribute means
                // mergeable. Boolean.parseBoolean yields true only for "true" in any letter case,
                // so "yes" or "1" gives false.
                tile.canBeMerged = true;
                if (elementType.hasAttribute("canBeMerged")) {
                    tile.canBeMerged = Boolean.parseBoolean(elementType.getAttribute("canBeMerged"));
                }
                types.add(tile);
            }
            // Collections.sort is stable, so tiles with equal grade keep their document order.
            Collections.sort(types, new ElementGradeComparator()); // sort by grade ascending
            catalog.types = (types);
            catalogs.add(catalog);
        }
        // Catalogs are ordered by their catalog string with String.compareTo, which compares
        // UTF-16 code units, so "Z" sorts before "a".
        Collections.sort(catalogs, new ElementCatalogComparator());
        return catalogs;
    }

    /**
     * Reads only the ElementProbability children directly under the given element, for producers
     * and rewards alike. The result is ordered by type name, not by probability.
     */
    public static ArrayList<ElementProbability> parseElementProbabilities(XmlReader.Element element) {
        ArrayList<ElementProbability> probabilities = new ArrayList<>();
        for (Element root : element.getChildrenByName("ElementProbability")) {
            ElementProbability probability = new ElementProbability();
            probability.type = root.getAttribute("type");
            probability.probability = Integer.parseInt(root.getAttribute("probability"));
            probabilities.add(probability);
        }
        Collections.sort(probabilities, new ProbabilityComparator()); // sort
        return probabilities;
    }

    public static ArrayList<ProducerCatalogInfo> parseProducerCatalogs(XmlReader.Element root) {
        ArrayList<ProducerCatalogInfo> catalogs = new ArrayList<>();
        for (Element elementCatalog : root.getChildrenByName("ProducerCatalogInfo")) {
            ProducerCatalogInfo catalog = new ProducerCatalogInfo();
            catalog.catalog = elementCatalog.getAttribute("catalog");
            catalog.nameKey = elementCatalog.getAttribute("nameKey");
            String image = elementCatalog.getAttribute("image");
            // unlocked keeps its default 0 when the attribute is absent.
            if (elementCatalog.hasAttribute("unlocked")) {
                catalog.unlocked = Integer.parseInt(elementCatalog.getAttribute("unlocked"));
            }
            ArrayList<ProducerInfo> producers = new ArrayList<>();
            for (Element producerElement : elementCatalog.getChildrenByName("ProducerInfo")) {
                ProducerInfo producerInfo = new ProducerInfo();
                producerInfo.grade = Integer.parseInt(producerElement.getAttribute("grade"));
                producerInfo.capacity = Integer.parseInt(producerElement.getAttribute("capacity"));
                producerInfo.refillSeconds = Integer.parseInt(producerElement.getAttribute("refillSeconds"));
                producerInfo.upgrade = Integer.parseInt(producerElement.getAttribute("upgrade"));
                producerInfo.code = producerElement.getAttribute("code");
                producerInfo.image = producerElement.getAttribute("image");
                // Probabilities come from this ProducerInfo element's own children, so each
                // producer gets its own list.
                producerInfo.probabilities = parseElementProbabilities(producerElement);
                producers.add(producerInfo);
            }
            // Producers are ordered by code, not by grade, and equal codes keep document order.
            Collections.sort(producers, new ProducerInfoComparator()); // sort
            catalog.producerInfos = (producers);
            catalogs.add(catalog);
        }
        Collections.sort(catalogs, new ProducerCatalogComparator());
        return catalogs;
    }

    /**
     * Unlike the other lists, rewards are not sorted and keep document order.
     */
    public static ArrayList<RewardInfo> parseRewards(XmlReader.Element root) {
        ArrayList<RewardInfo> rewards = new ArrayList<>();
        for (Element rewardElement : root.getChildrenByName("RewardInfo")) {
            RewardInfo rewardInfo = new RewardInfo();
            rewardInfo.code = rewardElement.getAttribute("code");
            rewardInfo.probabilities = parseElementProbabilities(rewardElement);
            rewards.add(rewardInfo);
        }
        return rewards;
    }
    // endregion

    public static void linkReferences(RoomConfig config) {
        // link elements to their catalogs
        for (ElementCatalogInfo catalog : config.elementCatalogs) {
            // Each tile gets a back reference to its catalog, which Tile.toString reads.
            for (Tile tileType : catalog.types) {
                tileType.catalogInfo = catalog;
            }
        }
        // Each run rebuilds the maps, replacing the
        // ones from earlier runs.
        for (ProducerCatalogInfo catalog : config.producerCatalogs) {
            for (ProducerInfo producerInfo : catalog.producerInfos) {
                // link producers to their catalogs
                producerInfo.producerCatalog = catalog;
                // link probability map
                Map<String, Integer> map = new HashMap<>();
                // A later entry overwrites an earlier one with the same type. Because the list was
                // stably sorted by type, the last duplicate in document order wins; for example,
                // wood=30 followed by wood=50 maps wood to 50.
                for (ElementProbability probability : producerInfo.probabilities) {
                    map.put(probability.type, probability.probability);
                }
                producerInfo.probabilityMap = map;
            }
        }
        // Rewards get the same map building but have no catalog back reference.
        for (RewardInfo reward : config.rewards) {
            // link probability map
            Map<String, Integer> map = new HashMap<>();
            for (ElementProbability probability : reward.probabilities) {
                map.put(probability.type, probability.probability);
            }
            reward.probabilityMap = map;
        }
    }
}
