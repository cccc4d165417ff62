package app.layout;

/**
 * A home or menu widget that redraws itself from the saved player state when refresh is called.
 */
public interface Layoutable {
    /**
     * Should read the saved state again on every call.
     */
    void refresh();
}
