/*
 * Decides where to go after a level-success dialog, once settings have been flushed. For a daily
 * challenge level, it opens screen 3 with a pending daily reward flag when that date's challenge
 * is done, and otherwise starts that date's daily level. For a normal level, it opens screen 2 if
 * the level is special, the next level to pass is 1840 or higher, ten or more sessions have been
 * played, merge progress can advance, or a pony race qualifies. Otherwise it shows a
 * SuccessPackDialog for the next level, or opens screen 2 when that would pass 1840.
 */
package app.dialog;

import java.util.ArrayList;

import app.daily.DailyLevelKey;
import app.game.state.GameBoard;
import app.merge2.MergeProgress;
import app.player.DailyChallengeManager;
import app.player.PlayerProfile;
import ponyrace.PonyRaceManager;
import app.effects.FlyEffectUtil;
import app.ui.promo.SuccessPackDialog;
import app.ui3.SpecialLevels;

public final class ResumeLevelAction implements Runnable {

    public final TripleSuccessDialog dialog;

    public ResumeLevelAction(TripleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TripleSuccessDialog dialog = this.dialog;
        dialog.getClass();
        PlayerProfile.getInstance().flushSettings();

        GameBoard game = dialog.gameData;
        DailyLevelKey userStats = game.userStats;
        if (userStats != null) {
            DailyChallengeManager manager = DailyChallengeManager.getInstance();
            int year = userStats.year;
            int month = userStats.month;
            int day = userStats.day;
            boolean result = manager.isChallengeDone(year, month, day);
            if (result) {
                // The reward flag is saved before the screen switch.
                PlayerProfile.getInstance().saveBoolean("need_reward_daily", true, true);
                FlyEffectUtil.openScreen(3);
            } else {
                FlyEffectUtil.startDailyLevel(year, month, day);
            }
        } else {
            ArrayList ids = SpecialLevels.ids;
            int levelId = PlayerProfile.getInstance().getNextPassLevel();
            int lastId = game.levelId;

            boolean flag = SpecialLevels.ids.contains(lastId);
            // Example: last level 57, not special, with a next pass level of 58 gives false, so
            // the session, merge and race checks follow.
            if (!(flag || levelId >= 1840)) {
                flag = false;
            } else {
                flag = true;
            }

            if (!flag) {
                int n = PlayerProfile.getInstance().playerData.sessionCount.get();
                // Ten or more levels in this run, or a merge island ready to unlock, also go straight to screen 2.
                boolean enoughSessions = n >= 10;
                if (!enoughSessions) {
                    MergeProgress mergeProgress = MergeProgress.getInstance();
                    boolean mergeActive = mergeProgress.canAdvanceLevel();
                    if (!mergeActive) {
                        PonyRaceManager manager = PonyRaceManager.getInstance();
                        manager.getClass();
                        // The race counts only if it is active, started and not finished, and the
                        // player has at least 15 points or no time is left.
                        flag = PonyRaceManager.isRaceActive() && manager.isStarted() && !manager.isFinished()
                                && (manager.dataSource.load().getPoints() >= 15 || manager.getRemainingTime() <= 0L);
                        if (flag) {
                            FlyEffectUtil.openScreen(2);
                            return;
                        }
                        
                        int levelId2 = game.levelId;
                        
                        // Example: level 1839 shows the pack for 1840, while level 1840 goes
                        // straight to screen 2.
                        if (levelId2 < 1840) {
                            SuccessPackDialog successPackDialog = (SuccessPackDialog) new SuccessPackDialog(levelId2 + 1).build(dialog.getStage());
                        } else {
                            FlyEffectUtil.openScreen(2);
                        }
                        return;
                        }
                }
            }
            // Reached for special or high levels, ten or more sessions, or when merge progress can
            // advance.
            FlyEffectUtil.openScreen(2);
        }
    }
}
