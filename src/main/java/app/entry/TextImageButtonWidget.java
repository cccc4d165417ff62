package app.entry;

/**
 * TextImageButton tag.
 */
public final class TextImageButtonWidget extends TextButtonWidget {
}
