/*
 * Pony race menu button whose label shows the race state. act calls refresh about once a second;
 * refresh chooses the label text and font scale from whether the race is active, started and has
 * time left, and activates the button while a countdown or not-started notice is shown.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.core.TimeFormat;

import ponyrace.PonyRaceManager;

/**
 * 小马刷新按钮.
 */
public final class PonyRaceButton extends MenuButton {

    public float elapsed = 0;

    public PonyRaceButton() {
        super("ponyRace", null);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        elapsed += delta;
        // Resets to zero instead of subtracting one, so a long 1.3 second frame drops its extra
        // 0.3.
        if (elapsed >= 1) {
            elapsed = 0;
            refresh();
        }
    }

    @Override
    public void refresh() {
        boolean visible = false;
        // Touches the singleton before the static active check.
        PonyRaceManager.getInstance();
        if (PonyRaceManager.isRaceActive()) {
            if (PonyRaceManager.getInstance().isStarted()) {
                long remaining = PonyRaceManager.getInstance().getRemainingTime();
                // Zero or negative remaining time shows the ended text at scale 0.8 and idles the
                // button.
                if (remaining <= 0) {
                    visible = false;
                    ((Label) view.label).setFontScale(0.8f);
                    ((Label) view.label).setText(LorroLix.localization.getString("vstring/label_ended"));
                } else {
                    visible = true;
                    ((Label) view.label).setText(TimeFormat.format(remaining));
                    ((Label) view.label).setFontScale(1);
                }
            } else {
                ((Label) view.label).setFontScale(0.8f);
                // Race active but not started: not-started text at scale 0.8, button stays active.
                visible = true;
                ((Label) view.label).setText(LorroLix.localization.getString("vstring/label_not_start"));
            }
        }

        // When the race is not open, the label is left as it was and the button goes idle.
        if (visible) {
            activate();
        } else {
            deactivate();
        }
    }

}
