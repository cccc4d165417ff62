/*
 * Click handler for one day cell of the daily challenge calendar. A cell whose day is due
 * (timeLeft <= 0) and unlocked becomes the page's selected day. A day with time left instead shows
 * a localized not-yet tip just above the cell on its stage. A locked day that is already due only
 * plays the click sound.
 */
package app.rank;

import app.core.AudioPlayer;
import challenge.ChallengeDay;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import widget.TipPopup;

public final class DayItemClickListener extends ClickListener {
    public final DailyChallengePage page;
    public final DailyChallengePage.DayItem dayItem;

    public DayItemClickListener(DailyChallengePage page, DailyChallengePage.DayItem dayItem) {
        this.page = page;
        this.dayItem = dayItem;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        DailyChallengePage.DayItem item = this.dayItem;
        ChallengeDay day = item.challengeDay;
        if (day.timeLeft <= 0 && !day.isLocked()) {
            DailyChallengePage page = this.page;
            ChallengeDay day2 = item.challengeDay;
            int dayNumber = day2.dayNumber;
            page.selectDay(dayNumber);
            return;
        }

        if (item.challengeDay.timeLeft > 0) {
            AudioPlayer.playSound("common/sound.button.click");
            // (width / 2, height) is the cell's top centre in its own space; e.g. a 100×80 cell
            // gives (50, 80), which is then converted to stage coordinates for the tip.
            Vector2 position = item.localToStageCoordinates(new Vector2(item.getWidth() / 2.0F, item.getHeight()));
            float x2 = position.x;
            float y2 = position.y;
            Stage stage = item.getStage();
            int duration = TipPopup.DEFAULT_ORIGIN;
            TipPopup.show(LorroLix.localization.getString("vstring/msg_time_not_yet"), x2, y2, 2, stage);
        }
    }
}
