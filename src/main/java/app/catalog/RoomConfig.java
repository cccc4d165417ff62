/*
 * Holds the producer catalogs, element catalogs and rewards read for one room.
 */
package app.catalog;

import java.util.List;

/**
 * One room's merge config (mergeConfigs/room<N>.xml).
 */
public final class RoomConfig {
    public List<ProducerCatalogInfo> producerCatalogs;
    public List<ElementCatalogInfo> elementCatalogs;
    public List<RewardInfo> rewards;
}
