package app.entry;

/**
 * FreeFontImageButton tag.
 */
public final class FreeFontImageButtonWidget extends TextButtonWidget {
}
