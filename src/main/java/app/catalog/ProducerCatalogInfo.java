/*
 * Holds one parsed producer catalog; unlocked is 0 unless the XML gives it.
 */
package app.catalog;

import java.util.List;

public final class ProducerCatalogInfo {
    public String catalog; // mandatory
    public String nameKey; // mandatory
    public int unlocked; // optional
    public List<ProducerInfo> producerInfos; // mandatory
}
