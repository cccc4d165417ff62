/*
 * Pause dialog that loads its layout from an XML page and binds its widgets through a PanelBinder.
 * It wires three click handlers: toggle music, toggle sound, and close. Each toggle flips the
 * AudioPlayer flag, saves it under "musicOn" or "soundOn", redraws both switch images through
 * refreshSwitches and plays a click sound. The close handler logs an analytics event and hides the
 * dialog with closeCallback.
 */
package app.ui;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.PreferencesUtil;
import app.player.AnalyticsHelper;
import app.player.PlayerProfile;
import app.ui3.PanelBinder;

public final class PauseDialog extends EUIDialog {

    public final PanelBinder widgets = new PanelBinder(2);
    /**
     * Passed to hide when the close widget is clicked; it may be left unset.
     */
    public Runnable closeCallback;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/pk/pk_pause_dialog.xml";
    }

    @Override
    public final void bindListeners() {
        // Music switch
        ((Group) widgets.secondaryButton).addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float b, float v) {
                // Turning music off pauses playback before saving; turning it on saves first and
                // then starts the background music.
                if (AudioPlayer.musicEnabled) {
                    AudioPlayer.musicEnabled = false;
                    AudioPlayer.pauseMusic();
                    PreferencesUtil.putBoolean(AudioPlayer.settings, "musicOn", false, true);
                    AudioPlayer.musicEnabled = false;
                } else {
                    AudioPlayer.musicEnabled = true;
                    PreferencesUtil.putBoolean(AudioPlayer.settings, "musicOn", true, true);
                    AudioPlayer.musicEnabled = true;
                    AudioPlayer.playBackgroundMusic();
                }
                // Redraws both switches so the images match the flags just changed.
                refreshSwitches();
                AudioPlayer.playSound("common/sound.button.click");
            }
        });
        // Sound switch
        ((Group) widgets.primaryLabel).addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float b, float v) {
                if (AudioPlayer.soundEnabled) {
                    AudioPlayer.soundEnabled = false;
                    PreferencesUtil.putBoolean(AudioPlayer.settings, "soundOn", false, true);
                    AudioPlayer.soundEnabled = false;
                } else {
                    AudioPlayer.soundEnabled = true;
                    PreferencesUtil.putBoolean(AudioPlayer.settings, "soundOn", true, true);
                    AudioPlayer.soundEnabled = true;

                }
                refreshSwitches();
                AudioPlayer.playSound("common/sound.button.click");
            }

        });
        ((Group) widgets.tertiaryLabel).addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float b, float v) {
                AudioPlayer.playSound("common/sound.button.click");
                AnalyticsHelper.logEvent("pt_fail");
                // Passes closeCallback on to hide, so it runs only if a caller assigned it before
                // the click.
                hide(closeCallback);
            }
        });

    }

    /**
     * Updates the music and sound switch images from the current settings.
     */
    public final void refreshSwitches() {
        PlayerProfile.getInstance();
        boolean music = AudioPlayer.musicEnabled;
        // Example: music enabled shows "core/switchOn" on primaryImage.
        widgets.primaryImage.setDrawable(ActorUtils.drawableOf(music ? "core/switchOn" : "core/switchOff"));

        boolean sound = AudioPlayer.soundEnabled;
        ((Image) widgets.secondaryLabel).setDrawable(ActorUtils.drawableOf(!sound ? "core/switchOff" : "core/switchOn"));
    }


    @Override
    public final void initUI() {
        // refreshSwitches reads the bound widgets, so the binding must come first.
        widgets.bindActors(this);
        refreshSwitches();
    }

}
