package app.merge;

/**
 * Marks an element under a cloud (the map's "coverings" layer).
 */
public final class Covering {
}
