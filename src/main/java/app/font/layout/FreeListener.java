package app.font.layout;

/**
 * Glyph source of the platform for free fonts (LorroLix.freeListener); the desktop has none.
 */
public interface FreeListener {
}
