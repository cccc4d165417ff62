/*
 * Runs a three-reel slot lottery dialog. A click on the play group charges cash, fixes three reel
 * results and starts the reels. act() settles the spin once every reel reports state 2. The
 * spinning flag and lotteryResult are the state shared between the click handler and act(). Three
 * matching reels pay out by reward type, and the key type flies an icon to the key counter instead
 * of opening a dialog. A separate key-progress bar fills toward 30 and, when full, opens a
 * spin-reward dialog that resets the progress when it closes.
 */
package app.lottery2

import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.GameLog
import app.core.StageActors
import app.core.UiBinder
import app.hud.item.CashItem
import app.lottery.LotteryConfig
import app.lottery.LotteryResult
import app.lottery.RewardTable
import app.player.MessageUtils
import app.player.NumberFormat
import app.player.PlayerProfile
import app.ui3.RoomPanelViews
import app.widgets.NinePatchProgressBar
import cn.lorrolix.frame.actions.PlaySoundAction
import cn.lorrolix.frame.actions.ProgressChageAction
import cn.lorrolix.lottery.LotteryRewardType
import cn.lorrolix.reward.RewardType
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import reward.RewardEntry
import reward.RewardTables
import shop.BuyCoinDialog
import slot.SlotView
import ui.promo.RewardDialog
import ui.promo.RewardDialogBase

class LotteryDialog : RewardDialogBase(true) {

    val ui: RoomPanelViews
    /**
     * The reels are created in initUI, so act() and the play listener depend on initUI having run
     * first.
     */
    lateinit var slotView1: SlotView
    lateinit var slotView2: SlotView
    lateinit var slotView3: SlotView
    lateinit var lotteryResult: LotteryResult
    /**
     * True from a paid spin until act() sees all reels stopped; it blocks new spins and gates the
     * settling check.
     */
    var spinning: Boolean
    /**
     * Index into RewardTable.values and RewardTable.labels, clamped to 0..5 by updateMultiple.
     */
    var multipleIndex = DEFAULT_INDEX
    var multiplier = 1
    /**
     * Cash price of one spin, recomputed only in updateMultiple.
     */
    var cost = 0L

    init {
        ui = RoomPanelViews()
        spinning = false
    }

    /**
     * Polls the reels every frame while spinning; settling clears spinning first, so the payout
     * runs once per spin.
     */
    override fun act(delta: Float) {
        super.act(delta)
        if (!spinning) {
            return
        }
        // Settles once all three reels have stopped (state 2).
        if (slotView1.state == 2 && slotView2.state == 2 && slotView3.state == 2) {
            spinning = false
            ui.icon4.isVisible = true
            ui.icon5.isVisible = false
            
            val result3 = lotteryResult!!
            // All three reels equal is a win; a mismatch only plays a sound and adds a cash actor
            // in the else branch.
            if (result3.result1 == lotteryResult.result2 && result3.result1 == lotteryResult.result3) {
                val rewardType = LotteryRewardType.getType(lotteryResult.result1)
                if (rewardType == LotteryRewardType.key) {
                    AudioPlayer.playSound("merge/sound.cheer")
                    val imgKey: Actor = UiBinder.load("imgKey")
                    // The stage coordinates of the middle reel's center and the key icon's center
                    // give the start and end points of the flight.
                    val vector22 = ui.middleGroup.localToStageCoordinates(
                            Vector2(ui.middleGroup.width / 2, ui.middleGroup.height / 2))
                    val vector23 = ui.icon3.localToStageCoordinates(
                            Vector2(ui.icon3.width / 2, ui.icon3.height / 2))
                    imgKey.setPosition(vector22.x, vector22.y, 1)
                    stage.addActor(imgKey)
                    // The key pops up in the middle reel and flies to the key icon
                    imgKey.addAction(Actions.sequence(Actions.scaleTo(3f, 3f, 0.2f), Actions.scaleTo(2f, 2f, 0.1f), Actions.delay(0.5f),
                            Actions.parallel(Actions.moveToAligned(vector23.x, vector23.y, 1, 0.3f, Interpolation.pow2In),
                                    Actions.scaleTo(1f, 1f, 0.3f)), PlaySoundAction("common/sound.coin"),
                            Actions.parallel(Actions.scaleTo(0f, 0f, 0.1f), Actions.alpha(0f, 0.1f)), Actions.run(EnergyFlusher(this)),
                            Actions.removeActor()))
                } else {
                    // Maps the winning type to fixed reward amounts; only jackPot yields more than
                    // one entry.
                    val rewards = ArrayList<RewardEntry>(); when (rewardType) {
                        LotteryRewardType.coin -> rewards.add(RewardEntry(RewardType.coin, 3))
                        LotteryRewardType.cash -> rewards.add(RewardEntry(RewardType.cash, 500))
                        LotteryRewardType.energy -> rewards.add(RewardEntry(RewardType.energy, 5))
                        LotteryRewardType.jackPot -> {
                            rewards.add(RewardEntry(RewardType.coin, 3))
                            rewards.add(RewardEntry(RewardType.boosterA, 1))
                            rewards.add(RewardEntry(RewardType.boosterB, 1))
                        }

                        LotteryRewardType.doubt -> rewards.add(RewardEntry(RewardType.cash, 300))
                        LotteryRewardType.boosterA -> rewards.add(RewardEntry(RewardType.boosterA, 1))
                        LotteryRewardType.boosterB -> rewards.add(RewardEntry(RewardType.boosterB, 1))
                        else -> {}
                    }
                    // Types not listed above leave the list empty, so the spin ends with no sound
                    // and no dialog.
                    if (rewards.isEmpty()) {
                        return
                    }
                    // A single reward goes to LotteryRewardDialog together with the current
                    // multiplier; the multi-entry jackPot path below passes no multiplier.
                    if (rewards.size == 1) {
                        val reward = rewards[0]
                        AudioPlayer.playSound("merge/sound.cheer")
                        val dialog = LotteryRewardDialog(reward, multiplier).build(stage) as LotteryRewardDialog
                        return
                    }
                    AudioPlayer.playSound("merge/sound.cheer")
                    val dialog2 = RewardDialog().build(stage) as RewardDialog
                    dialog2.setRewards(rewards)
                    dialog2.setCloseCallback(OwnerRefresher(this))
                }
            } else {
                // No reward entries are built on a mismatch; only a sound and the "cash" actor,
                // 100 units below the stage center, appear.
                AudioPlayer.playSound("common/sound.buy.success")
                StageActors.addActorAt("cash", stage.width / 2, stage.height / 2 - 100, stage)
            }
        }
    }

    override fun bindListeners() {
        ui.footerGroup.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                // Ignores clicks while a spin is still settling.
                if (spinning) {
                    return
                }
                AudioPlayer.playSound("common/sound.button.click")
                // Too little cash opens the coin purchase dialog instead of spinning, and items
                // are refreshed when that dialog closes.
                if (PlayerProfile.getInstance().getCash() < cost) {
                    (BuyCoinDialog(0).build(stage) as BuyCoinDialog).setCloseCallback(object : Runnable {
                        override fun run() {
                            refreshItems()
                        }
                    })
                    return
                }
                ui.icon4.setVisible(false)
                ui.icon5.setVisible(true)
                spinning = true
                val helper = LotteryConfig.getInstance()
                val result = LotteryResult()
                val get = PlayerProfile.getInstance().playerData.lotteryTimes.get()
                // Preset results are looked up by spin count, repeating every 600 spins
                val predefinedReward = helper.rewards.get(get % 600)
                // A preset forces all three reels to the same value, so that spin always wins; for
                // example, lotteryTimes 601 looks up key 1.
                if (predefinedReward != null) {
                    result.result1 = predefinedReward
                    result.result2 = predefinedReward
                    result.result3 = predefinedReward
                } else {
                    // Otherwise the first reel is uniform over every LotteryRewardType index, and
                    // the other two come from pickRandomExcept given the first reel's value.
                    result.result1 = MathUtils.random(0, LotteryRewardType.values().size - 1)
                    result.result2 = LotteryConfig.pickRandomExcept(result.result1)
                    result.result3 = LotteryConfig.pickRandomExcept(result.result1)
                }
                GameLog.debug("""LotteryConfig.getLotteryResult() - lotteryTimes=$get,result=$result""".trimIndent())
                // lotteryResult must be set before the reels start, because act() reads it when
                // they stop.
                lotteryResult = result
                slotView1.setResult(lotteryResult.result1)
                slotView2.setResult(lotteryResult.result2)
                slotView3.setResult(lotteryResult.result3)
                // The counter is advanced only after the lookup above, so the next click reads the
                // next preset slot.
                PlayerProfile.getInstance().playerData.cash.reduce(cost.toInt())
                PlayerProfile.getInstance().playerData.lotteryTimes.increase(1).flush()
                refreshItems()
            }
        })
        ui.icon1.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                // Cycles through 0..5 and wraps: from 5 the pre-increment gives 6, and 6 % 6
                // returns it to 0.
                multipleIndex = ++multipleIndex % 6
                updateMultiple()
            }
        })
        ui.icon6.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                MessageUtils.flyRewards(ui.icon6, RewardTables.createSpinRewards(), stage)
            }
        })
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/lottery/lottery_dialog.xml"
    }

    /**
     * Actors are looked up by their names in the layout file; the ui fields must be bound before
     * updateMultiple and updateProgress write to them.
     */
    override fun initUI() {
        ui.titleLabel = findActor("lblCost") as Label
        ui.subtitleLabel = findActor("lblProgress") as Label
        val group = findActor("contentGroup") as Group
        val group2 = findActor("costGroup") as Group
        ui.topGroup = findActor("group1") as Group
        ui.middleGroup = findActor("group2") as Group
        ui.bottomGroup = findActor("group3") as Group
        val group3 = findActor("headGroup") as Group
        ui.footerGroup = findActor("play") as Group
        val group4 = findActor("progressGroup") as Group
        ui.icon1 = findActor("btnMultiple") as Image
        ui.icon2 = findActor("headImg") as Image
        ui.icon3 = findActor("imgKey") as Image
        ui.icon4 = findActor("playOff") as Image
        ui.icon5 = findActor("playOn") as Image
        ui.icon6 = findActor("rewardBox") as Image
        ui.closeButton = findActor("close") as ImageButton
        ui.rewardProgress = findActor("progressBar") as NinePatchProgressBar
        val instance = PlayerProfile.getInstance()
        // Uses the profile head picture only if its name starts with "head" and common/<name>
        // exists as a region; "head3" becomes "common/head3", and anything else falls back to
        // common/head_undefine.
        val s = instance.playerData.headPicFileName.get()
        val s2 = "common/head_undefine"
        var s3 = s2
        if (s != null && s.startsWith("head")) {
            val s4 = "common/$s"
            if (ActorUtils.hasRegion(s4)) {
                s3 = s4
            }
        }
        ui.icon2.drawable = ActorUtils.drawableOf(s3)
        // Each reel is sized to the group that hosts it.
        slotView1 = SlotView(ui.topGroup.width, ui.topGroup.height)
        slotView2 = SlotView(ui.middleGroup.width, ui.middleGroup.height)
        slotView3 = SlotView(ui.bottomGroup.width, ui.bottomGroup.height)
        ui.topGroup.addActor(slotView1)
        ui.middleGroup.addActor(slotView2)
        ui.bottomGroup.addActor(slotView3)
        updateMultiple()
        updateProgress()
        // The cash bar joins items before layoutItems so that it takes part in the layout.
        actionBar = CashItem(false)
        items.add(actionBar)
        layoutItems()
        animateIn()
    }

    /**
     * Clamps the index, then derives multiplier and cost, where cost is the multiplier times
     * cash/1000 with a floor of 500; cash 2,000,000 at multiplier 2 costs 4,000, while cash
     * 100,000 at multiplier 2 costs 2 × 500 = 1,000.
     */
    fun updateMultiple() {
        multipleIndex = MathUtils.clamp(multipleIndex, 0, 5)
        multiplier = RewardTable.values[multipleIndex].toInt()
        cost = multiplier * Math.max(PlayerProfile.getInstance().cash / 1000L, 500L)
        ui.icon1.drawable = ActorUtils.drawableOf(RewardTable.labels[multipleIndex])
        ui.titleLabel.setText(NumberFormat.format(5, cost))
    }

    /**
     * Shows key progress capped at 30, animates the bar from its current value to the capped value
     * over 0.3s, waits 0.3s, then passes the capped count on; a stored 34 displays as 30/30 and
     * still counts as full.
     */
    fun updateProgress() {
        val min = Math.min(PlayerProfile.getInstance().playerData.collectKeyProgress.get(), 30)
        ui.subtitleLabel.setText("""$min/30""")
        val rewardProgress = ui.rewardProgress
        rewardProgress.maxValue = 30f
        rewardProgress.addAction(
            Actions.sequence(
                ProgressChageAction(rewardProgress, rewardProgress.progress, min.toFloat(), 0.3f),
                Actions.delay(0.3f),
                Actions.run(ProgressFullAction(this, min))
            )
        )
    }

    override fun postProcessUI() {
        ActorUtils.alignToStage(ui.closeButton, stage, 18)
    }

    companion object {

        val DEFAULT_INDEX = 0
    }

    /**
     * Opens the spin-reward dialog only when the count has reached 30; closing it zeroes and saves
     * the key progress, and updateProgress then animates the bar back to 0 without reopening the
     * dialog.
     */
    class ProgressFullAction(val owner: LotteryDialog, val count: Int) : Runnable {

        override fun run() {
            if (this.count >= 30) {
                AudioPlayer.playSound("merge/sound.cheer")
                val dialog = RewardDialog().build(owner.stage) as RewardDialog
                dialog.setRewards(reward.RewardTables.createSpinRewards())
                dialog.setCloseCallback {
                    PlayerProfile.getInstance().playerData.collectKeyProgress.set(0).flush()
                    owner.updateProgress()
                    owner.refreshItems()
                }
            }
        }
    }
}
