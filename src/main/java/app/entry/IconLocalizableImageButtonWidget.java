package app.entry;

/**
 * IconLocalizableImageButton tag.
 */
public final class IconLocalizableImageButtonWidget extends IconButtonWidget {
}
