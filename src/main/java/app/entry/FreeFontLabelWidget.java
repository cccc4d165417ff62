package app.entry;

/**
 * FreeFontLabel tag.
 */
public final class FreeFontLabelWidget extends LabelStyleWidget {
}
