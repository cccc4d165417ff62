/*
 * Gives the daily challenge menu button. On refresh it shows its secondary image only when the
 * player's next level is at least 31 and the daily challenge manager does not report today's
 * challenge as finished.
 */
package game.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Calendar;

import app.player.DailyChallengeManager;
import app.player.PlayerProfile;

public final class DailyChallengeButton extends MainMenuButton {
    
    public DailyChallengeButton () {
        super("btnDailyChallenge", "vstring/menu_daily");
    }

    @Override public final void refresh () {
        DailyChallengeManager dcm = DailyChallengeManager.getInstance();
        // The secondary image starts visible and either branch below can hide it.
        boolean visible = true;
        // Shown from level 31 on while today's challenge is unfinished
        if (PlayerProfile.getInstance().getNextPassLevel() >= 31) {
            Calendar today = Calendar.getInstance();
            // One is added to Calendar.MONTH because it counts from 0; in March it returns 2, so 3
            // is passed.
            if (dcm.isFinished(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))) visible = false;
        } else {
            // Players whose next level is below 31 never see the image.
            visible = false;
        }
        ((Image) ui.secondary).setVisible(visible);
    }
}
