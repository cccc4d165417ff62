/*
 * Decides whether a level guide is shown before continuing. When the board's level equals the
 * player's next pass level, it flags interstitialShown and opens the guide over the stage root,
 * passing AfterInterstitialAction so the stored callback runs afterwards. Otherwise the callback
 * runs straight away, if it is not null.
 */
package app.ui2;

import app.guide.GuideOverlay;
import app.player.PlayerProfile;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class ShowInterstitialAction implements Runnable {
    public final BoosterHost owner;
    public final Runnable callback;

    public ShowInterstitialAction(BoosterHost dialog,
            Runnable callback) {
        this.owner = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BoosterHost dialog = this.owner;

        PlayerProfile playerProfile = PlayerProfile.getInstance();
        int nextPassLevel = playerProfile.getNextPassLevel();

        if (dialog.board.levelId == nextPassLevel) {
            dialog.board.interstitialShown = true;
            GuideOverlay guide = GuideOverlay.getInstance();

            Stage stage = dialog.stage;
            Group root = stage.getRoot();

            Runnable nextRunnable = new AfterInterstitialAction(this);

            StringBuilder guideId = new StringBuilder();

            PlayerProfile profile = PlayerProfile.getInstance();
            int nextLevel = profile.getNextPassLevel();
            guideId.append(nextLevel);

            String id = guideId.toString();
            // The key is built from the profile's next pass level, which equals levelId on this
            // branch; for example, level 5 gives "game_5".
            String guideKey = "game_" + id;

            guide.showGuide(guideKey, root, nextRunnable);
        } else {
            Runnable next = this.callback;
            if (next != null) {
                next.run();
            }
        }
    }
}
