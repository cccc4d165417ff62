/*
 * Top bar for escape levels. It binds its own layout, hides the star group, and uses the timer
 * counter to show the distance left, which is bonusCount minus the bonus earned so far, in metres.
 */
package escape;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.game.state.GameLevelHost;
import app.ui2.TopBar;
import app.ui3.TimerHudBinder;

import app.core.UiBinder;

public final class EscapeHud extends TopBar {
    public final TimerHudBinder timerView = new TimerHudBinder(0);

    public EscapeHud(GameLevelHost screen) {
        super(screen);
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "escapeTopView");
    }

    @Override
    public void updateCountdown(float delta) {
        // Example: bonusCount 30 and bonus 12 show "18m". Once bonus passes the target, the clamp
        // keeps the display at "0m" instead of going negative.
        int remain = this.state.levelData.bonusCount - this.state.bonus;
        if (remain < 0) {
            remain = 0;
        }

        ((Label)this.timerView.counter).setText(remain + "m");
    }

    @Override
    public void initUI() {
        super.initUI();
        ((Group)this.ui.starGroup).setVisible(false);
        // The timer views are bound before counter is touched. The first text is the full
        // bonusCount without the m suffix, which is added from the first updateCountdown onward.
        this.timerView.bindViews(this);
        ((Label)this.timerView.counter).setText(this.state.levelData.bonusCount);
    }
}
