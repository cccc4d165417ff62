package app.entry;

/**
 * IconTextImageButton tag.
 */
public final class IconTextImageButtonWidget extends IconButtonWidget {
}
