/*
 * Plays sound effects and one looping background track from LorroLix.resourceLoader, honouring
 * sound and music switches read from preferences. Static fields record the current music, its
 * volume and its pause state. stopMusic clears them, and playBackgroundMusic checks them to avoid
 * restarting a track that is already playing.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorrolix.common.LorroLix;
import app.effects.FlyEffectUtil;
import app.core.GameConfig;

import java.util.HashMap;

public final class AudioPlayer {
    public static String currentMusicName;
    public static float musicVolume = 1.0F;
    public static boolean musicPaused;
    /**
     * Time of the last accepted play of each sound name, in milliseconds.
     */
    public static final HashMap lastPlayTimes = new HashMap();
    public static final long minSoundIntervalMs = 50L;
 
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static Preferences settings;
 
    public AudioPlayer() {
    }
    
    static {
         // Runs once, on first use of the class, so Gdx.app must exist by then; both switches
         // default to true.
         settings = Gdx.app.getPreferences(GameConfig.preferencesPrefix.concat("_gameSetting"));
         soundEnabled = PreferencesUtil.getBoolean("soundOn", true, settings);
         musicEnabled = PreferencesUtil.getBoolean("musicOn", true, settings);
         lastPlayTimes.clear();
    }

    public static void pauseMusic() {
        if (currentMusicName != null) {
            Music music = (Music)LorroLix.resourceLoader.get(Music.class, currentMusicName);
            if (music != null) {
                music.pause();
                musicPaused = true;
            }
        }

    }
    
    public static void playBackgroundMusic() {
        if (musicEnabled) {
            // Restarts unless the background track is already playing at full volume. A paused
            // track is stopped and played again, which in libGDX starts it from the beginning.
            if (currentMusicName == null || !currentMusicName.equals("music.game.bg") || 1.0F != musicVolume || musicPaused) {
                stopMusic();
                Music music = (Music)LorroLix.resourceLoader.get(Music.class, "music.game.bg");
                if (music != null) {
                    music.setVolume(1.0F);
                    music.setLooping(true);
                    music.play();
                    currentMusicName = "music.game.bg";
                    musicVolume = 1.0F;
                    musicPaused = false;
                }
            }
            
        }
    }
    
    public static void playSound(String name) {
        if (soundEnabled) {
            boolean shouldPlay = true;
            Long lastPlayTime = (Long)lastPlayTimes.get(name);
            // A repeat of the same name within 50 ms is dropped and does not refresh the
            // timestamp, so the window counts from the last sound actually played.
            if (lastPlayTime != null && System.currentTimeMillis() - lastPlayTime < minSoundIntervalMs) {
                shouldPlay = false;
            } else {
                lastPlayTimes.put(name, System.currentTimeMillis());
            }

            if (shouldPlay) {
                Sound sound = (Sound)LorroLix.resourceLoader.get(Sound.class, name);
                if (sound != null) {
                    sound.play(1.0F);
                }
            }

        }
    }

    public static void stopMusic() {
        if (currentMusicName != null) {
            Music music = (Music)LorroLix.resourceLoader.get(Music.class, currentMusicName);
            // State is reset only when the Music is found; otherwise currentMusicName stays set.
            if (music != null) {
                music.stop();
                currentMusicName = null;
                musicVolume = 1.0F;
                musicPaused = false;
            }
        }
    }
}
