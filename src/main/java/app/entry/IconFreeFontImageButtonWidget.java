package app.entry;

/**
 * IconFreeFontImageButton tag.
 */
public final class IconFreeFontImageButtonWidget extends IconButtonWidget {
}
