/*
 * Runs one PK ranking round on a scene2d stage. The constructor builds the top count label, the
 * ranking board, the scrollable center backdrop, the booster panel and the board view, and the
 * GameLevelHost callbacks drive the round from there. PkRankingData is the shared state. release
 * starts the round and each row's speedCalculator. onTouch counts each collected point into the
 * player's row and re-sorts the rows. render grows speed while play is live. clearState, setStep
 * or show end the round with a failed or win button. Every ending sets swapping, which blocks
 * further speed growth.
 */
package ranking

import app.effects.FlyEffectUtil
import app.board.ArrowLayer
import app.core.AudioPlayer
import app.core.GameLog
import app.core.StageActors
import app.core.UiBinder
import app.game.rules.ServerRequestCallback
import app.game.state.CompletionListener
import app.game.state.DialogHost
import app.game.state.ElementCondition
import app.game.state.GameBoard
import app.game.state.GameLevelHost
import app.player.AdManager
import app.player.AnalyticsHelper
import app.player.PlayerProfile
import app.ui.PkFailDialog
import app.ui.PkRoundDialog
import app.ui.PkSuccessDialog
import app.ui3.PkTopViews
import app.widgets.ScrollPanel
import booster.BoosterPanel
import cn.lorrolix.frame.VMap
import cn.lorrolix.frame.VStage
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import rankrow.RankingRow
import java.util.Collections
import view.BoardView

class LevelController(private val state: PkRankingData, vStage: VStage) : GameLevelHost {
    /**
     * The same VStage, held as a plain Stage for the stage-based calls below.
     */
    private val stage: Stage = vStage

    /**
     * Looked up by name during construction; the cast throws if the stage has no Group with that
     * name. show fades this group out.
     */
    val topGroup: Group = vStage.root.findActor("topGroup") as Group
    /**
     * Set in createGroups, like every lateinit field below; the init block runs createGroups
     * during construction.
     */
    lateinit var topView: RankingCountLabel

    val bottomGroup: Group = vStage.root.findActor("bottomGroup") as Group
    lateinit var centerGroup: Group
    lateinit var rankView: RankingBoard
    /**
     * The same instance as rankView, assigned right after it; show sets its sorting flag.
     */
    lateinit var rankModel: RankingBoard
    /**
     * Also returned as the level's ElementCondition, and it holds the arrow layer that setLevelId
     * edits.
     */
    lateinit var centerView: RankingBackdrop

    lateinit var centerContainer: ScrollPanel
    lateinit var boosterPanel: BoosterPanel
    lateinit var bannerPanel: BoardView
    /**
     * Built last in createGroups; the end-of-round dialogs are built from its data and its stage.
     */
    lateinit var dialogs: PauseDialogHandler

    /**
     * Ends the round as a quit: it blocks speed growth, plays the fail sound and puts a failed
     * button at stage centre with QuitRunnable as its listener.
     */
    override fun clearState() {
        state.swapping = true
        AudioPlayer.playSound("triple/sound.game.fail")

        StageActors.addButtonToStageWithListener(
            "game/failed",
            "idle",
            FlyEffectUtil.stageWidth / 2.0f,
            FlyEffectUtil.stageHeight / 2.0f,
            stage,
            QuitRunnable()
        )
    }

    /**
     * Sets the ad source, hides the ad, then opens the hub's home page, in that order.
     */
    private class QuitRunnable : Runnable {
        override fun run() {
            AdManager.source = "pkQuit"
            AdManager.hideAd()
            FlyEffectUtil.openScreen(2)
        }
    }

    override fun load(map: VMap<*, *>, callback: ServerRequestCallback) {}

    /**
     * Ends the round as a loss: it blocks speed growth, sets the reward from starCount, plays the
     * fail sound and shows a centred failed button.
     */
    override fun setStep(step: Int) {
        state.swapping = true
        val starCount = state.starCount
        // starCount 2, 3 and 4 map to 8, 16 and 24; anything else to 0
        state.rewardScore = if (starCount != 2) {
            if (starCount != 3) {
                if (starCount != 4) 0 else 24
            } else 16
        } else 8
        AudioPlayer.playSound("triple/sound.game.fail")
        StageActors.addButtonToStageWithListener(
            "game/failed",
            "idle",
            FlyEffectUtil.stageWidth / 2.0f,
            FlyEffectUtil.stageHeight / 2.0f,
            stage,
            object : Runnable {
                // Hides the ad, logs pt_fail, then builds the fail dialog from the dialog
                // handler's data onto the handler's stage.
                override fun run() {
                    AdManager.hideAd()
                    val handler = dialogs
                    GameLog.debug("showFailureDialog")
                    AnalyticsHelper.logEvent("pt_fail")
                    PkFailDialog(handler.data).build(handler.stage)
                }
            }
        )
    }

    override fun getBoard() = bannerPanel

    override fun getState(): DialogHost = dialogs

    /**
     * True only for points strictly inside centerContainer after conversion to its local
     * coordinates. Edges are excluded, so a local x of 0, or an x equal to the width, fails. The
     * container reaches 60 below the center group, so that strip counts as touchable.
     */
    override fun canTouch(vector: Vector2): Boolean {
        // libGDX converts the vector in place, so the caller's vector now holds local coordinates.
        val stageToLocalCoordinates = centerContainer.stageToLocalCoordinates(vector)
        val root =
            stageToLocalCoordinates.x > 0.0f
                    && stageToLocalCoordinates.x < centerContainer.width
                    && stageToLocalCoordinates.y > 0.0f
                    && stageToLocalCoordinates.y < centerContainer.height
        return root
    }

    /**
     * Only records the current wall-clock time in state.startTime.
     */
    override fun stop() {
        val currentTimeMillis = System.currentTimeMillis()
        state.startTime = currentTimeMillis
    }

    override fun getRules() = boosterPanel

    override fun start() {}

    override fun getStage(): Stage = stage

    override fun getGameData(): GameBoard = state

    /** A triple went from the board at this point: it counts for the player's round. */
    override fun onTouch(vector: Vector2) {
        // The point is kept in state.collected. Then the player's row score rises by one, e.g.
        // from 5 to 6, the count label is refreshed, and the rows are re-sorted so the new score
        // can move the row.
        state.collected.add(vector)
        rankView.selfRow.ranker.score++
        topView.refreshCountLabel()
        rankView.sortRows()
    }

    /** The group a dragged tile is carried in, above every cubicle. */
    override fun getContent(): Group = centerGroup

    /** A PK round is never continued: its fail dialog has no continue. */
    override fun continueGame(data: VMap<*, *>, callback: Runnable?) {}

    override fun update() {}

    override fun getCondition(): ElementCondition = centerView

    /**
     * Centre of centerGroup in stage coordinates; a 400 by 600 group, for example, gives local
     * (200, 300), which is then converted to the stage.
     */
    override fun getPosition(): Vector2 {
        val actor = centerGroup
        return actor.localToStageCoordinates(Vector2(actor.width / 2, actor.height / 2))
    }

    /**
     * Removes the arrow with id i from the backdrop's arrow layer; if no layer is set, nothing
     * happens.
     */
    override fun setLevelId(i: Int?) {
        val arrowLayer = centerView.arrowLayer as ArrowLayer?
        if (arrowLayer != null) {
            arrowLayer.removeArrow(i)
        }
    }

    override fun hide() {
        centerView.hide()
    }

    override fun getListener(): CompletionListener = topView

    override fun render(delta: Float) {
        // Speed grows only once started, not animating, not swapping, and with a positive
        // levelData.speed.
        if (state.started) {
            // Each early return skips this frame's growth entirely; nothing carries over to later
            // frames.
            if (state.animating) return
            if (state.swapping) return

            // Adds delta as it is: with stoneCount 3 and a delta of 0.016, speed rises by 0.016;
            // with stoneCount 0, speed stays unchanged.
            if (state.levelData.stoneCount > 0) {
                state.speed += delta
            }
        }
    }

    /**
     * Ends the round as a win. The reward is fixed at 100 whatever the round, and swapping blocks
     * further speed growth.
     */
    override fun show() {
        state.swapping = true
        state.rewardScore = 100

        // Deactivates each row's speedCalculator and skips rows that have none; the cast throws
        // for a row that is not a RankingRow.
        for (element in rankView.rows) {
            val timing = (element as RankingRow).speedCalculator
            if (timing != null) timing.active = false
        }
        // Sorts the shared rankers list in place with RankingScoreComparator.
        Collections.sort(state.rankers, RankingScoreComparator())

        rankModel.sorting = true
        val profile = PlayerProfile.getInstance()
        // Counts one more PK round win on the player's profile each time show runs.
        profile.playerData.pkRoundWins.increase(1)

        // Each group waits 0.5 s, then fades to transparent over 0.2 s, so all three groups are
        // gone at 0.7 s.
        topGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f)))
        centerGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f)))
        bottomGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f)))

        AudioPlayer.playSound("triple/sound.game.success")
        StageActors.addButtonToStageWithListener(
            "game/youWin",
            "idle",
            FlyEffectUtil.stageWidth / 2.0f,
            FlyEffectUtil.stageHeight / 2.0f,
            stage,
            object : Runnable {
                override fun run() {
                    val handler = dialogs
                    GameLog.debug("showSuccessDialog")
                    val data = handler.data
                    val round = data.starCount
                    val dialogStage = handler.stage
                    // Rounds below 4 get the round dialog, the last one the champion dialog
                    if (round < 4) {
                        AnalyticsHelper.logEvent("pt_round_" + round)
                        PkRoundDialog(data).build(dialogStage)
                    } else {
                        AnalyticsHelper.logEvent("pt_champ")
                        PkSuccessDialog(data).build(dialogStage)
                    }
                }
            })

        // About 0.9 s after show runs, SuccessRunnable hides the ad, after the 0.7 s fades have
        // ended.
        stage.addAction(Actions.sequence(Actions.delay(0.9f), Actions.run(SuccessRunnable())))
    }

    /**
     * Builds every view and fills every lateinit field in the order below. Each component is
     * constructed with this while the fields set after it are still unassigned.
     */
    private fun createGroups(
        vStage: VStage,
    ) {
        // Each lookup throws if the named actor is missing or is not a Group.
        val topViewGroup = vStage.root.findActor("topViewGroup") as Group
        val rankViewGroup = vStage.root.findActor("rankViewGroup") as Group
        val boosterGroup = vStage.root.findActor("boosterGroup") as Group
        val centerGroup = vStage.root.findActor("centerGroup") as Group
        this.centerGroup = vStage.root.findActor("centerGroup") as Group


        val centerParent: Group = centerGroup
        this.centerGroup = centerParent
        val countLabel = RankingCountLabel(this)
        UiBinder.bind(countLabel, "pkTopView")
        countLabel.views = PkTopViews()
        countLabel.views.bindViews(countLabel)
        (countLabel.views.fenceImage as Label).setText(countLabel.data.starCount.toString() + "/4")
        countLabel.refreshCountLabel()
        (countLabel.views.levelTag as ImageButton).addListener(RankingGestureListener(countLabel))
        topView = countLabel
        topViewGroup.addActor(countLabel)
        // The ranking board is sized to fill its parent group.
        rankView = RankingBoard(this, rankViewGroup.width, rankViewGroup.height)
        rankViewGroup.addActor(rankView)
        rankModel = rankView
        centerView = RankingBackdrop(this)
        // The container reaches 60 px below the center group
        centerContainer = ScrollPanel()
        centerContainer.setSize(centerParent.width, centerParent.height + 60.0f)
        centerContainer.y = -60.0f
        centerParent.addActor(centerContainer)
        centerContainer.addActor(centerView)
        val centerView = centerView
        // Centres the backdrop on centerParent, where the extra 60 cancels the container's -60
        // offset. A 400 by 600 parent and a 300 by 300 backdrop give (50, 210) in the container,
        // which is 150 in the parent.
        centerView.setPosition(
            centerParent.width / 2.0f - centerView.width / 2.0f,
            centerParent.height / 2.0f + 60.0f - centerView.height / 2.0f
        )
        boosterPanel = BoosterPanel(this)
        boosterGroup.addActor(boosterPanel)
        // The board view goes straight onto the stage root, not into any named group.
        bannerPanel = BoardView()
        vStage.addActor(bannerPanel)
        // Created last, when every other lateinit field is already set.
        dialogs = PauseDialogHandler(this)
    }

    /**
     * Starts play: it sets the started and filled flags, resets the backdrop and logs pt_enter.
     * Then it activates each row's speedCalculator and sorts the rows.
     */
    override fun release() {
        // started enables speed growth in render; swapping still blocks it if set.
        state.started = true
        System.currentTimeMillis()
        state.filled = true
        centerView.reset()

        AnalyticsHelper.logEvent("pt_enter")

        val board = rankView
        for (element in board.rows) {
            val timing = (element as RankingRow).speedCalculator
            if (timing != null) {
                timing.active = true
                // Each timer's interval is refreshed as the timer is activated; rows without a
                // speedCalculator are skipped.
                timing.refreshInterval()
            }
        }
        // One sort after all timers are switched on, so the board starts in score order.
        board.sortRows()
    }

    /**
     * Scheduled by show to hide the ad 0.9 s after the win.
     */
    private class SuccessRunnable : Runnable {
        override fun run() {
            AdManager.hideAd()
        }
    }

    /**
     * Runs after topGroup and bottomGroup are set, because the property initialisers above run
     * first, in declaration order.
     */
    init {
        createGroups(vStage)
    }

}
