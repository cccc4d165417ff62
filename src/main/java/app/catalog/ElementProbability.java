/*
 * Pairs an element type name with its integer probability value from XML.
 */
package app.catalog;

public final class ElementProbability {
    public String type; // mandatory
    public int probability; // mandatory
}
