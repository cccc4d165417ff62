/*
 * Island menu button that shows its badge and plays the active animation when any of islands 1 to
 * 3 has its new flag set, otherwise hides the badge and idles.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.island.IslandManager;

/**
 * 各个岛屿页面的按钮.
 *
 */
public final class IslandButton extends MenuButton {

    public IslandButton() {
        super("island", "vstring/label_section");
    }

    @Override
    public void refresh() {
        boolean hasNew = false;
        IslandManager world = IslandManager.getInstance();
        // Islands 1 to 3 inclusive; stops at the first flagged one.
        for (int i = 1; i <= 3; i++) {
            if (world.getIsland(i).newFlag.get()) {
                hasNew = true;
                break;
            }
        }
        ((Image) view.badge).setVisible(hasNew);

        if (hasNew) {
            activate();
        } else {
            deactivate();
        }
    }

}
