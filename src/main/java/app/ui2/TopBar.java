/*
 * Top HUD bar of a level: it builds the layout, shows the level number, the time limit and icons,
 * and on each updateCountdown call turns the board's speed value into a remaining-time label and
 * escape-road progress. Near the end it calls the host's update, starts a one-second CountdownTask
 * kept in the static TaskHolder, and at zero calls setStep(0). The hinting flag records that this
 * task was started so it is scheduled once. onComplete clears the flag and cancels the task.
 */
package app.ui2;

import app.config2.Config;
import app.core.TimeFormat;
import app.core.UiBinder;
import app.game.state.CompletionListener;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.TaskHolder;
import app.ui3.TopBarLayout;
import app.core.StringUtils;
import app.widgets.EscapeRoadView;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

public class TopBar extends Group implements CompletionListener {
    public TopBarLayout ui;
    public final GameLevelHost game;
    public final GameBoard state;

    public TopBar(GameLevelHost game) {
        this.game = game;
        this.state = game.getGameData();
    }

    public void bindUI() {
        UiBinder.bind(this, "topView");
    }

    @Override
    public final void onComplete() {
        // Cancels and drops any countdown task held in the shared holder so the one-second ticks
        // stop; when no task is scheduled, only the flag changes.
        this.state.hinting = false;

        Timer.Task task = TaskHolder.task;
        if (task != null) {
            task.cancel();
            TaskHolder.task = null;
        }
    }

    public final void setUp() {
        // initUI has to run before updateTimeLabel and the listener wiring below, because those
        // dereference the ui layout it creates. onComplete clears any countdown left in the shared
        // holder.
        bindUI();
        initUI();
        onComplete();
        updateTimeLabel();

        EventListener pauseListener = new PlayClickListener(this);
        ImageButton pauseButton = (ImageButton) ui.pauseButton;
        pauseButton.addListener(pauseListener);

        EventListener boosterListener = new ShowHudListener(this);
        Group boosterGroup = (Group) ui.boosterGroup;
        boosterGroup.addListener(boosterListener);
    }

    public final void updateTimeLabel() {
        // stoneCount is treated as the time limit in seconds, hence the ×1000 before formatting,
        // and it also becomes the escape road's maximum.
        int totalTime = this.state.levelData.stoneCount;
        EscapeRoadView escapeRoad = (EscapeRoadView) ui.escapeView;
        escapeRoad.maxValue = totalTime;

        String formattedTime = TimeFormat.format(totalTime * 1000);
        Label timeLabel = (Label) ui.timeLabel;
        timeLabel.setText(formattedTime);
    }

    public void updateCountdown(float deltaTime) {
        GameBoard data = this.state;
        float elapsed = data.speed;
        if (data.inputLocked == true) {
            Image lockIcon = (Image) ui.lockIcon;
            lockIcon.setVisible(true);

            Label timeLabel = (Label) ui.timeLabel;
            timeLabel.setVisible(false);

            EscapeRoadView escapeRoad = (EscapeRoadView) ui.escapeView;
            escapeRoad.setProgress(0);
        } else {
            // Example: stoneCount 60 and speed 52.7 give elapsedSeconds 52 (truncated) and 8 s
            // left. So 8000 ms is shown, host.update() runs, and the countdown task starts unless
            // hinting is already set or the game is unlimited.
            int totalDuration = data.levelData.stoneCount;
            int elapsedSeconds = (int) elapsed;

            int remainingMs = (totalDuration - elapsedSeconds) * 1000;
            String formattedTime = TimeFormat.format(remainingMs);

            Label timeLabel = (Label) ui.timeLabel;
            timeLabel.setText(formattedTime);

            EscapeRoadView escapeRoad = (EscapeRoadView) ui.escapeView;
            escapeRoad.setProgress(elapsedSeconds);

            // If the remaining time climbs back above 10 s while hinting is set, the countdown
            // task is stopped and hinting is cleared.
            if ((totalDuration - elapsedSeconds) > 10 && data.hinting == true) {
                onComplete();
            }

            GameLevelHost host = this.game;
            if ((totalDuration - elapsedSeconds) <= 20) {
                host.update();
            }
            // if time remaining <= 10 and hinting is false and not unlimited
            if ((totalDuration - elapsedSeconds) <= 10 && data.hinting == false
                    && !Config.unlimited) {
                // Setting hinting first makes later calls skip this block, so the task is
                // scheduled only once while the time stays at or below 10 s.
                data.hinting = true;

                Timer.Task previousTask = TaskHolder.task;
                if (previousTask != null) {
                    previousTask.cancel();
                    TaskHolder.task = null;
                }
                Timer.Task countdownTask = new CountdownTask(this);
                float taskDelay = 0;
                float interval = 1;
                // The task runs immediately and then every 1 s until onComplete cancels it.
                Timer.schedule(countdownTask, taskDelay, interval);
                TaskHolder.task = countdownTask;
            }

            if ((totalDuration - elapsedSeconds) <= 0 && !Config.unlimited) {
                host.setStep((int) 0);
            }

        }
    }

    public void initUI() {
        TopBarLayout layout = new TopBarLayout(2);
        this.ui = layout;
        layout.addTo(this);

        GameBoard data = this.state;
        Label levelLabel = (Label) ui.levelLabel;
        String prefix = "Lv. ";
        int lvlId = data.levelId;
        StringUtils.setCountText(prefix, lvlId, levelLabel);

        int timeLimit = data.levelData.stoneCount;
        Group starGroup = (Group) ui.starGroup;
        // A zero or negative stoneCount hides the star group; likewise, a zero or negative
        // fruitCount hides the limit icon.
        starGroup.setVisible(timeLimit > 0);

        int limitValue = data.levelData.fruitCount;
        Image limitIcon = (Image) ui.limitIcon;
        limitIcon.setVisible(limitValue > 0);

        Object stats = data.userStats;
        // With userStats set, the booster group and limit icon are hidden regardless of the level
        // data checked above.
        if (stats != null) {
            Group boosterGroup = (Group) ui.boosterGroup;
            boosterGroup.setVisible(false);

            Image hiddenLimitIcon = (Image) ui.limitIcon;
            hiddenLimitIcon.setVisible(false);
        }
    }

}
