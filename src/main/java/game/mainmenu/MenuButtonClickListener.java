/*
 * Selects its button in the menu bar when clicked: it plays a click sound, collapses the
 * previously selected button and expands the clicked one.
 */
package game.mainmenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

public final class MenuButtonClickListener extends ClickListener {
    public final MainMenuBar menuBar;
    public final MainMenuButton button;
    public MenuButtonClickListener (MainMenuBar menuBar, MainMenuButton button) {
        this.menuBar = menuBar;
        this.button = button;
    }
    @Override public final void clicked (InputEvent event, float x, float y) {
        MainMenuButton selected = menuBar.selectedButton;
        // Clicking the button that is already selected does nothing, and no sound plays.
        if (selected == button) return;
        AudioPlayer.playSound("common/sound.button.click");
        // The old button is collapsed before selectedButton changes, and the bar's indicator
        // follows on its next act.
        if (selected != null) selected.setExpanded(false);
        menuBar.selectedButton = button;
        button.setExpanded(true);
    }
}
