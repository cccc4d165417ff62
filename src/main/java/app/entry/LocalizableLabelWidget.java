package app.entry;

/**
 * LocalizableLabel tag.
 */
public final class LocalizableLabelWidget extends LabelStyleWidget {
}
