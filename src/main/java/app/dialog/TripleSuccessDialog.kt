/*
 * Shows the win dialog for a level, with reward coins that fly from the star to the ranking list
 * or the star panel. initUI looks up the page's actors, fills the level and reward labels, and
 * builds a ranking list only when there are ranked users. It also parks the bottom group 300 units
 * down, out of sight. show blocks touch, and one second later ShowRewardRunnable flies the coins,
 * records the finish through finishLevel, unblocks touch and slides the bottom group up with
 * showPanel. While active is true, act turns the cursor's position over the lottery bar into
 * multiplier each frame. The watch-ad path stops the cursor, plays an ad and, on reward, flies
 * rewardCoins times that multiplier.
 */
package app.dialog

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.PreferencesUtil
import data.ChallengeRecord
import dialog.OneTimeDialog
import ui.promo.RewardDialogBase
import widget.CoinFlyEffectCounted
import widget.CoinSpawner
import app.game.state.GameBoard
import leaderboard.RankingList
import app.hud.item.StarItem
import app.player.AdManager
import app.player.DailyChallengeManager
import app.player.PlayerProfile
import app.player.SaveManager
import app.core.StringUtils
import app.ui3.AdSignalComponent
import app.effects.FlyEffectUtil
import app.widgets.ButtonLike
import app.widgets.LabeledButton

class TripleSuccessDialog(level: GameBoard) : RewardDialogBase(false) {

    /**
     * Filled by initUI; all later code casts its fields back to the concrete actor types found
     * there.
     */
    @JvmField val views = AdSignalComponent()
    @JvmField val gameData = level
    /**
     * Starts at 2 and is rewritten by act on each active frame; WatchAdRewardRunnable reads it
     * when the ad pays, so the payout uses the slot lit at that moment.
     */
    var multiplier = 2
    /**
     * Gates the lottery update in act; while false, act only runs the base behaviour.
     */
    @JvmField var active = false
    /**
     * Stays null when the board has no ranked users; every use below checks for null first.
     */
    @JvmField var rankingPanel: RankingList? = null

    /**
     * Read once when the dialog is constructed; act appends " xN" to it each active frame.
     */
    val rewardLabelText = LorroLix.localization.getString("vstring/label_reward")

    /**
     * Off and on images for the five lottery slots: slots 1 and 5 show x2, slots 2 and 4 show x3,
     * and slot 3 shows x5.
     */
    val x2OffDrawable = ActorUtils.drawableOf("triple/x2Off")
    val x3OffDrawable = ActorUtils.drawableOf("triple/x3Off")
    val x5OffDrawable = ActorUtils.drawableOf("triple/x5Off")
    val x2OnDrawable = ActorUtils.drawableOf("triple/x2On")
    val x3OnDrawable = ActorUtils.drawableOf("triple/x3On")
    val x5OnDrawable = ActorUtils.drawableOf("triple/x5On")

    override fun getPageConfigPath(): String {
        return "ui/dialog/game/triple_success_dialog.xml"
    }

    override fun initUI() {
        views.levelLabel = findActor<Label>("levelLabel")
        views.rewardStartLabel = findActor<Label>("rewardStartLabel")
        views.bottomGroup = findActor<Group>("bottomGroup")
        val contentGroup = findActor<Group>("contentGroup")
        views.infoGroup = findActor<Group>("infoGroup")
        views.levelGroup = findActor<Group>("levelGroup")
        views.lotteryGroup = findActor<Group>("lotteryGroup")
        views.rankingGroup = findActor<Group>("rankingGroup")
        views.rewardGroup = findActor<Group>("rewardGroup")
        views.starGroup = findActor<Group>("star")
        views.topGroup = findActor<Group>("topGroup")
        views.watchAdButton = findActor<ButtonLike>("watchAd")
        views.cursor = findActor<Image>("cursor")
        views.n1 = findActor<Image>("n1")
        views.n2 = findActor<Image>("n2")
        views.n3 = findActor<Image>("n3")
        views.n4 = findActor<Image>("n4")
        views.n5 = findActor<Image>("n5")
        views.closeButton = findActor<ImageButton>("close")
        views.nextButton = findActor<LabeledButton>("next")

        StringUtils.setCountText("Lv. ", gameData.levelId.toLong(), views.levelLabel as Label)
        // Shows the base reward at first; act later overwrites this label with the multiplied
        // amount.
        StringUtils.setCountText("+", gameData.rewardCoins.toLong(), views.rewardStartLabel as Label)
        // A board with userStats is the challenge case that finishLevel records separately, and
        // there the level group is hidden.
        if (null != gameData.userStats) {
            (views.levelGroup as Group).isVisible = false
        }
        (views.watchAdButton as ButtonLike).isVisible = false
        (views.lotteryGroup as Group).isVisible = false

        val globalRanking = gameData.ranking
        // The list is built only for at least one user and is sized to the ranking group; with no
        // list, the info and lottery groups shift 100 units down and up to take its place.
        if (globalRanking != null && globalRanking.users != null && gameData.ranking.users.size > 0) {
            rankingPanel = RankingList(gameData.ranking, (views.rankingGroup as Group).width, (views.rankingGroup as Group).height)
            (views.rankingGroup as Group).addActor(rankingPanel)
        } else {
            (views.infoGroup as Group).moveBy(0f, -100f)
            (views.lotteryGroup as Group).moveBy(0f, 100f)
            (views.rankingGroup as Group).isVisible = false
        }

        // The StarItem is registered in items before layoutItems runs; playRewardAnimation falls
        // back to its icon centre as the coin target.
        infoPanel = StarItem()
        items.add(infoPanel)
        layoutItems()

        animateIn()

        (views.bottomGroup as Group).isVisible = false
        (views.bottomGroup as Group).addAction(
                Actions.sequence(
                        Actions.moveBy(0f, -300f, 0f)
                )
        )
    }

    override fun postProcessUI() {
        // With no stage yet, aligning the top group to the stage's top edge is skipped.
        stage?.let { stage ->
            ActorUtils.alignToStage(views.topGroup as Group, stage, Align.top)
        }
    }

    override fun act(delta: Float) {
        super.act(delta)
        if (!active) return
        // the cursor position across the lottery bar picks the multiplier and the lit slot
        val percent = (views.cursor as Image).getX(Align.center) / (views.lotteryGroup as Group).width

        val lightId: Int
        if (percent <= 0.2f) {
            multiplier = 2
            lightId = 1
        } else if (percent <= 0.4f) {
            multiplier = 3
            lightId = 2
        } else if (percent <= 0.6f) {
            multiplier = 5
            lightId = 3
        } else if (percent <= 0.8f) {
            multiplier = 3
            lightId = 4
        } else if (percent <= 1f) {
            multiplier = 2
            lightId = 5
        } else {
            lightId = 1
        }
        (views.watchAdButton as ButtonLike).setText(rewardLabelText + " x" + multiplier)
        StringUtils.setCountText("+", (gameData.rewardCoins * multiplier).toLong(), views.rewardStartLabel as Label)

        (views.n1 as Image).setDrawable(x2OffDrawable)
        (views.n2 as Image).setDrawable(x3OffDrawable)
        (views.n3 as Image).setDrawable(x5OffDrawable)
        (views.n4 as Image).setDrawable(x3OffDrawable)
        (views.n5 as Image).setDrawable(x2OffDrawable)
        when (lightId) {
            1 -> (views.n1 as Image).setDrawable(x2OnDrawable)
            2 -> (views.n2 as Image).setDrawable(x3OnDrawable)
            3 -> (views.n3 as Image).setDrawable(x5OnDrawable)
            4 -> (views.n4 as Image).setDrawable(x3OnDrawable)
            5 -> (views.n5 as Image).setDrawable(x2OnDrawable)
        }
    }

    override fun bindListeners() {
        (views.nextButton as LabeledButton).addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                val s = stage
                val r = ResumeLevelAction(this@TripleSuccessDialog)
                // From 20 triple levels on, while the comment flag is 0, a one-time dialog fades
                // in from clear over 0.2s. The flag is set to 1 and flushed so this happens once,
                // and resuming waits for that dialog's close callback. Otherwise the level resumes
                // at once.
                if (PlayerProfile.getInstance().playerData.tripleLevels.get() >= 20 && PlayerProfile.getInstance().playerData.comment.get() == 0) {
                    val playerData = PlayerProfile.getInstance().playerData
                    val guide = OneTimeDialog().build(s) as OneTimeDialog
                    guide.setColor(Color.CLEAR)
                    guide.addAction(Actions.alpha(1f, 0.2f, Interpolation.exp5))
                    playerData.comment.set(1).flush()
                    guide.setCloseCallback(r)
                } else {
                    r.run()
                }
            }
        })

        (views.watchAdButton as ButtonLike).addListener(WatchAdListener())

        (views.closeButton as ImageButton).addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                // The screen id passed is 3 when the board has userStats and 2 otherwise.
                FlyEffectUtil.openScreen(if (gameData.userStats != null) 3 else 2)
            }
        })
    }

    inner class WatchAdListener : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            AudioPlayer.playSound("common/sound.button.click")
            (views.cursor as Image).clearActions()
            (views.watchAdButton as ButtonLike).isVisible = false
            setCanTouch(false)
            AdManager.showAd(stage, WatchAdRewardRunnable(), WatchAdCancelRunnable())
        }
    }

    inner class WatchAdRewardRunnable : Runnable {
        override fun run() {
            // The multiplier is read now, when the reward arrives, not when the button was
            // clicked.
            playRewardAnimation(this@TripleSuccessDialog, gameData.rewardCoins * multiplier, views.starGroup as Group, WatchAdRewardDoneRunnable())
        }

        inner class WatchAdRewardDoneRunnable : Runnable {
            override fun run() {
                // Once the coins land, the rank-up animation plays, the items are refreshed, touch
                // is unblocked and the game is saved.
                if (rankingPanel != null) {
                    rankingPanel!!.animateSelfRankUp()
                }
                refreshItems()
                setCanTouch(true)
                SaveManager.save()
            }
        }
    }

    inner class WatchAdCancelRunnable : Runnable {
        override fun run() {
            (views.watchAdButton as ButtonLike).isVisible = true
            setCanTouch(true)
        }
    }

    inner class ShowRewardRunnable : Runnable {
        override fun run() {
            // With a reward of zero or less, no coins fly, but the level is still finished and the
            // panel shown, in the same order as ShowRewardDoneRunnable.
            if (gameData.rewardCoins > 0) {
                playRewardAnimation(this@TripleSuccessDialog, gameData.rewardCoins, views.starGroup as Group, ShowRewardDoneRunnable())
            } else {
                finishLevel(this@TripleSuccessDialog)
                setCanTouch(true)
                showPanel(this@TripleSuccessDialog)
            }

        }

        inner class ShowRewardDoneRunnable : Runnable {
            override fun run() {
                if (rankingPanel != null) {
                    rankingPanel!!.animateSelfRankUp()
                }
                refreshItems()
                finishLevel(this@TripleSuccessDialog)
                setCanTouch(true)
                showPanel(this@TripleSuccessDialog)
            }
        }
    }

    override fun show() {
        super.show()
        // Touch stays blocked from the moment the dialog opens until the reward sequence ends one
        // second or more later.
        setCanTouch(false)
        addAction(Actions.delay(1f, Actions.run(ShowRewardRunnable())))
    }

    companion object {
        /**
         * Coins fly from the centre of startActor to the ranking panel's target when it has one,
         * otherwise to the info panel. CoinSpawner.split(coins) decides how many coin actors are spawned, each
         * started 0.1s after the last and taking 0.3s to move.
         */
        fun playRewardAnimation(dialog: TripleSuccessDialog, coins: Int, startActor: Group, finishedCallback: Runnable) {
            // The centre of startActor is converted to stage coordinates, the same space the coin
            // spawner is added to.
            val startPosition = startActor.localToStageCoordinates(Vector2(startActor.width / 2, startActor.height / 2))
            val panelPosition = dialog.infoPanel.getIconCenter()
            var targetPosition: Vector2? = null
            // The ranking list is used only when it returns a fly target; otherwise the coins head
            // to the info panel's icon.
            if (dialog.rankingPanel != null && dialog.rankingPanel!!.getFlyTarget() != null) {
                targetPosition = dialog.rankingPanel!!.getFlyTarget()
            } else {
                targetPosition = panelPosition
            }
            // The size of this list sets how many coin actors are spawned, and the same list is
            // handed to CoinRewardCallback.
            val l = CoinSpawner.split(coins)
            val spawner = CoinFlyEffectCounted(l.size)
            spawner.staggerDelay = 0.1f
            spawner.moveDuration = 0.3f
            spawner.startPosition = startPosition
            spawner.targetPosition = targetPosition
            spawner.listener = CoinRewardCallback(dialog, l)
            // The caller's callback is wrapped in DelayedRunnable rather than run directly when
            // the coins finish.
            spawner.onFinished = DelayedRunnable(dialog, finishedCallback)
            dialog.stage.addActor(spawner)
            spawner.start()
        }

        fun showPanel(dialog: TripleSuccessDialog) {
            val actor = dialog.views.bottomGroup as Group
            // The group is made visible before it moves up 300 units over 0.2s, and
            // ShowBannerAnimation runs only after the move ends.
            actor.addAction(Actions.sequence(Actions.visible(true),
                    Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2),
                    Actions.run(ShowBannerAnimation(dialog))
            ))
        }

        fun finishLevel(d: TripleSuccessDialog) {
            val gameData = d.gameData;
            // The challenge's year, month and day serve as chapter, level and record stamp in
            // every DailyChallengeManager call below.
            val challenge = gameData.userStats;
            if (null != challenge) {
                val dailyChallengeManager = DailyChallengeManager.getInstance();
                val chapter = challenge.year;
                val level = challenge.month;
                val records = dailyChallengeManager.getRecords(chapter, level);
                val stamp = challenge.day;
                var record = DailyChallengeManager.findRecord(stamp, records);
                // With no record yet for this stamp, a new one is appended to the list, so the
                // increment and save below always have a record to work on.
                if (null == record) {
                    record = ChallengeRecord();
                    record.stamp = stamp;
                    records.add(record);
                }
                record.count = record.count + 1;
                dailyChallengeManager.saveRecords(chapter, level, records);
                // When the chapter and level are all complete, "Finished" is stored under their
                // key and "chapter,level" under finishedReward; chapter 2, level 5 gives "2,5".
                // One daily cup is then added and saved.
                if (record.isComplete()) {
                    if (dailyChallengeManager.isAllComplete(chapter, level)) {
                        val challengeKey = DailyChallengeManager.getFinishedKey(chapter, level);
                        val preferences = dailyChallengeManager.preferences;
                        PreferencesUtil.putString(preferences, challengeKey, "Finished", true);
                        PreferencesUtil.putString(preferences, "finishedReward", "$chapter,$level", true);

                        val playerData = PlayerProfile.getInstance().playerData;
                        playerData.dailyCups.increase(1);
                        PlayerProfile.getInstance().flushSettings();
                        SaveManager.save();
                    }
                    // a completed record's key is dropped from the stored list
                    val key = DailyChallengeManager.getRecordKey(chapter, level, stamp);
                    var todayChallenges = dailyChallengeManager.getTodayChallenges();
                    if (null != todayChallenges && todayChallenges.contains(key)) {
                        todayChallenges.remove(key);
                    }
                    // The list is saved whether or not the key was present.
                    dailyChallengeManager.saveTodayChallenges(todayChallenges);
                }
            } else {
                val playerData = PlayerProfile.getInstance().playerData;
                // tripleLevels keeps the highest level id finished: a stored 12 with level 15
                // becomes 15, while replaying level 8 leaves 12. The settings are flushed and
                // saved either way.
                val levelStamp = playerData.tripleLevels.get();
                val level = gameData.levelId;
                if (level > levelStamp) {
                    playerData.tripleLevels.set(level);
                }
                PlayerProfile.getInstance().flushSettings();
                SaveManager.save();

            }
        }
    }

}
