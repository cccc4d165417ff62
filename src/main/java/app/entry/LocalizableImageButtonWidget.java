package app.entry;

/**
 * LocalizableImageButton tag.
 */
public final class LocalizableImageButtonWidget extends TextButtonWidget {
}
