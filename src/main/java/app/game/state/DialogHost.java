package app.game.state;

/**
 * What a level's host opens its dialogs through: the pause dialog.
 */
public interface DialogHost {
    /**
     * The level asks its host here for the pause dialog.
     */
    void showDialog();
}
