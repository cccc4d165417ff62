/*
 * Runs the main menu screen: on init it loads the screen layout, builds five pages and a bottom
 * menu bar whose indices match the PAGE_ constants, shows the page in pageIndex, then fades the
 * stage in and starts a chain of startup handlers. Each handler checks saved profile, ad or race
 * state; a dialog handler holds the chain until its dialog closes, then saves its flag or
 * timestamp before the next handler checks. Touch stays off until a handler whose check passes
 * runs, and the last handler always runs. goMerge and quitMerge move the home page in and out of
 * merge mode with mirrored slide and fade animations. showPage switches the visible page and the
 * expanded menu button.
 */
package cn.lorrolix.screens

import cn.lorrolix.frame.BaseDialog
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.VUtil
import cn.lorrolix.reward.RewardType

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix

import chain.ActionQueue
import chain.ChainCallback
import chain.ChainHandler

import ui.promo.CupsDialog
import ui.promo.RewardDialog

import java.util.Calendar
import java.util.Date

import game.mainmenu.MainMenuBar
import game.mainmenu.MainMenuButton

import app.merge2.MergeProgress

import app.player.AdManager
import app.player.AdState
import app.player.PlayerProfile

import ponyrace.PonyRaceManager

import ponyraceui.PonyRaceResultDialog
import ponyraceui.PonyRaceStartDialog

import reward.RewardEntry
import reward.RewardTables

import app.rank.BasePage
import app.rank.DailyChallengePage
import app.rank.MainPage
import app.rank.PkPage
import app.rank.RankPage
import app.rank.ShopPage

import shop.BuyOncePackDialog
import shop.DiscountPackDialog
import shop.VipDialog

import app.ui3.MainScreenUi

import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.PreferencesUtil

import app.dialog.WinstreakStartDialog

class MainScreen(game: VGame) : VScreen(game) {

    /**
     * The PAGE_ values are indices both into pages and into mainMenuBar.buttons, so they only stay
     * right while initPages adds pages and initMainMenuBar picks buttons in this same order.
     */
    companion object {
        const val PAGE_SHOP = 0
        const val PAGE_RANK = 1
        const val PAGE_HOME = 2
        const val PAGE_DAILY = 3
        const val PAGE_PK = 4
        /**
         * Key that setContextMap looks up in the context map to choose the first page.
         */
        const val key_page = "page"

        /**
         * Keys for PlayerProfile: DAILY_REWARD_CASH is a per-day counter, and FIRST_REWARD_CASH is
         * a flag set once the first cash reward was handled.
         */
        const val DAILY_REWARD_CASH = "daily_reward_cash"
        const val FIRST_REWARD_CASH = "first_reward_cash"
    }

    /**
     * Holds bottomGroup and pageGroup, which initScreenUIs looks up by name after bindUI. Pages
     * and the menu bar are added to these groups.
     */
    val ui = MainScreenUi()

    /**
     * Set in initMainMenuBar. bindListeners reads them, so if it runs first, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnShop: MainMenuButton
    lateinit var btnRank: MainMenuButton
    lateinit var btnHome: MainMenuButton
    lateinit var btnDaily: MainMenuButton
    lateinit var btnPK: MainMenuButton
    lateinit var mainMenuBar: MainMenuBar

    lateinit var mainPage: MainPage

    /**
     * Set by setContextMap. showPage merges extra entries into it and hands it to the page's
     * onShow.
     */
    private var contextMap: MutableMap<String, Any>? = null
    val pages = mutableListOf<BasePage>()

    /**
     * Page last passed to onShow. It stays null if showPage gets an index with no page.
     */
    private var currPage: BasePage? = null
    /**
     * Page that initScreenUIs shows first; setContextMap may change it before init.
     */
    var pageIndex: Int = PAGE_HOME

    /**
     * Shared queue of startup handlers, cleared and refilled each time checkShowDialogChain runs.
     */
    val chain = ActionQueue()

    /**
     * Handler order sets the order in which dialogs can appear. The three buy-dialog handlers
     * share one timestamp, so whichever comes first in this list has priority.
     */
    private fun checkShowDialogChain() {
        chain.clear()
        setCanTouch(false)
        chain.addHandler(CheckFirstLoginRewardHandler())
        chain.addHandler(CheckShowVipDailyRewardHandler())
        chain.addHandler(CheckShowDailyRewardCashHandler())
        chain.addHandler(CheckShowProgressRewardHandler())
        chain.addHandler(CheckShowPonyRaceStartHandler())
        chain.addHandler(CheckShowPonyRaceResultHandler())
        chain.addHandler(CheckShowWinStreakStartHandler())
        chain.addHandler(CheckBeginnerPackHandler())
        chain.addHandler(CheckDiscountPackHandler())
        chain.addHandler(CheckVipDialogHandler())
        chain.addHandler(CheckShowGuideHandler())
        // Starts the first handler. Each handler must call proceed itself, or the rest of the chain
        // never runs.
        chain.start(null)
    }

    /**
     * Called by the last handler of the chain once every startup dialog has been handled.
     */
    private fun checkShowGuide() {
        currPage?.onHide()
    }

    /**
     * Splits the bar width into 6 equal parts. The selected button takes 2 parts and each of the
     * other four takes 1, so 2 + 4 × 1 = 6 fills the bar exactly.
     */
    private fun initMainMenuBar() {
        //create mainMenuBar
        mainMenuBar = MainMenuBar()
        btnShop = mainMenuBar.buttons[0]
        btnRank = mainMenuBar.buttons[1]
        btnHome = mainMenuBar.buttons[2]
        btnDaily = mainMenuBar.buttons[3]
        btnPK = mainMenuBar.buttons[4]
        ui.bottomGroup.addActor(mainMenuBar)
        ActorUtils.centerInParent(mainMenuBar)

        //set buttons positions
        val totalParts = 6
        // Example: a bar 600 wide gives large = 200 and small = 100.
        val largeButtonWidth = mainMenuBar.width / totalParts * 2
        val smallButtonWidth = mainMenuBar.width / totalParts * 1
        val layout = mainMenuBar.binder
        (layout.indicator as Image).setWidth(largeButtonWidth.toFloat())
        // Running left edge: each button starts where the previous one ends (button.right = x +
        // width).
        var x = 0f
        for (i in 0 until mainMenuBar.buttons.size) {
            val button = mainMenuBar.buttons[i]
            button.smallWidth = smallButtonWidth.toFloat()
            button.largeWidth = largeButtonWidth.toFloat()
            button.setPosition(x, 0f)
            // Only one button is the selected one, so exactly one gets the large width, as long as
            // selectedButton is one of the buttons.
            if (button == mainMenuBar.selectedButton) {
                // selected btn is large width,others are small width
                button.setSize(largeButtonWidth.toFloat(), layout.bar.height)
                (layout.indicator as Image).setX(x)
            } else {
                button.setSize(smallButtonWidth.toFloat(), layout.bar.height)
            }
            x = button.right

            // separator positions
            if (i < mainMenuBar.buttons.size - 1) {
                mainMenuBar.separators[i].setX(x, Align.center)
            }
        }
        mainMenuBar.refresh()
    }

    /**
     * Adds pages in PAGE_ order (shop, rank, home, daily, pk) so pages[PAGE_X] is the matching
     * page; mainPage is also kept directly for merge mode and the handlers.
     */
    private fun initPages() {
        //create pages
        mainPage = MainPage(this@MainScreen)
        val rankPage = RankPage(this@MainScreen)
        val dailyChallengePage = DailyChallengePage(this@MainScreen)
        val shopPage = ShopPage(this@MainScreen)
        val pkPage = PkPage(this@MainScreen)

        pages.add(shopPage)
        pages.add(rankPage)
        pages.add(mainPage)
        pages.add(dailyChallengePage)
        pages.add(pkPage)

        // init pages' ui
        for (m in pages) {
            m.initProperties()
            m.bindUI()
            m.initUI()
            m.bindListeners()
            ui.pageGroup.addActor(m)
            ActorUtils.centerInParent(m)
            m.afterAddToParent()
        }
    }

    /**
     * Each button plays the click sound and calls showPage with its PAGE_ index.
     */
    override fun bindListeners() {
        //add listeners to buttons
        btnHome.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPage(PAGE_HOME)
            }
        })

        btnRank.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPage(PAGE_RANK)
            }
        })

        btnDaily.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPage(PAGE_DAILY)
            }
        })

        btnShop.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPage(PAGE_SHOP)
            }
        })

        btnPK.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPage(PAGE_PK)
            }
        })
    }

    /**
     * Enters merge mode on the home page: hides the toggle button, shows the merge group and sets
     * the board model to merging. The two guarded blocks only run when the matching quitMerge
     * block has run before. Each moveBy here is undone by an equal and opposite moveBy in
     * quitMerge, so repeated calls do not push actors further off.
     */
    fun goMerge() {
        val page = mainPage
        // This local ui is the page's UI and hides the screen's ui field, which is why the
        // screen's bottom group is reached below through page.mainScreen.ui.
        val ui = page.ui
        (ui.toggleButton as ImageButton).isVisible = false
        ui.mergeGroup.isVisible = true
        val merge = page.board
        merge.model.merging = true
        // firstShow is set true here and back to false in quitMerge, so the board's entry
        // animation plays once per entry into merge mode.
        if (!merge.firstShow) {
            merge.firstShow = true

            // merge board animations
            merge.roomGroup.addAction(Actions.scaleTo(1f, 1f, .3f, Interpolation.linear))
            val mergeUI = merge.ui
            mergeUI.adConfig.addAction(Actions.parallel(
                    Actions.moveBy(0f, -300f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            mergeUI.adRequestSize.addAction(Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            mergeUI.sizeProvider.addAction(Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            mergeUI.adUnitId.addAction(Actions.parallel(
                    Actions.moveBy(0f, 300f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            mergeUI.contextProvider.addAction(Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))
        }

        // busy marks the side, top and bottom panels as slid away. The slide runs only if they are
        // currently in place, and quitMerge brings them back only if busy is set.
        if (!page.busy) {
            page.busy = true

            ui.leftPanel.addAction(Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            ui.rightPanel.addAction(Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            ui.topPanel.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, 300f, .3f, Interpolation.linear),
                            Actions.alpha(0f, .3f, Interpolation.linear))))

            ui.bottomPanel.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, -300f, .3f, Interpolation.linear),
                            Actions.alpha(0f, .3f, Interpolation.linear))))

            // bottom buttons
            page.mainScreen.ui.bottomGroup.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, -300f, .3f, Interpolation.linear),
                            Actions.alpha(0f, .3f, Interpolation.linear))))
        }
    }

    /**
     * month is 1-based, while Calendar.MONTH is 0-based: goMonth(y, 1) stores MONTH 0, January.
     * The page is shown first, then its date is changed and its days are rebuilt.
     */
    fun goMonth(year: Int, month: Int) {
        // Index 3 is PAGE_DAILY, the slot where initPages put the daily challenge page.
        val d = pages[3] as DailyChallengePage
        showPage(PAGE_DAILY)
        d.currentDate.set(Calendar.YEAR, year)
        d.currentDate.set(Calendar.MONTH, month - 1)
        d.refreshDays()
    }

    override fun initAudios() {
        AudioPlayer.stopMusic()
    }

    override fun initBatch(): Batch {
        return PolygonSpriteBatch(10000)
    }

    /**
     * Clears pages so that a second init does not add a second set of pages next to the first.
     */
    override fun initProperties() {
        pages.clear()
    }

    /**
     * Order matters: bindUI must load the layout before the groups are looked up by name.
     * postProcessUI needs those groups. The pages and the menu bar must exist before showPage
     * touches them.
     */
    override fun initScreenUIs() {
        setShowBannerBg(false)
        AdManager.requestAd(false)
        // Touch stays off through layout and the fade-in. It comes back only when a chain handler
        // with a passing check runs.
        setCanTouch(false)

        bindUI("ui/screen/main_screen.xml")

        //init ui
        val root = stage.root
        ui.bottomGroup = root.findActor<Group>("bottomGroup")
        ui.pageGroup = root.findActor<Group>("pageGroup")
        val ad = root.findActor<Image>("bg")

        postProcessUI()

        initPages()
        initMainMenuBar()

        showPage(pageIndex)
        // Fades the stage to full alpha over 0.2 s, then starts the startup dialog chain, so
        // dialogs only appear once the screen is visible.
        stage.addAction(Actions.sequence(Actions.alpha(1f, .2f), Actions.run {
            checkShowDialogChain()
        }))
    }

    /**
     * Aligns the bottom group to the stage and sizes and centers the page group.
     */
    fun postProcessUI() {
        ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom)
        ui.pageGroup.setSize(stage.width, stage.height)
        ActorUtils.centerInParent(ui.pageGroup)
    }

    /**
     * Leaves merge mode and saves the board model, then plays the goMerge animations in reverse.
     * Each is guarded by the same flag, so it only plays if goMerge played it.
     */
    fun quitMerge() {
        val page = mainPage
        val ui = page.ui
        (ui.toggleButton as ImageButton).isVisible = true
        ui.mergeGroup.isVisible = false

        // leave the merging mode
        val merge = page.board
        merge.model.merging = false

        // save the merging progress
        MergeProgress.getInstance()
        MergeProgress.saveMergeProgress2(merge.model)
        if (merge.firstShow) {
            merge.firstShow = false

            // merge board animations
            merge.roomGroup.addAction(Actions.scaleTo(.8f, .8f, .3f, Interpolation.linear))
            val mergeUI = merge.ui
            mergeUI.adConfig.addAction(Actions.parallel(
                    Actions.moveBy(0f, 300f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            mergeUI.adRequestSize.addAction(Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            mergeUI.sizeProvider.addAction(Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            mergeUI.adUnitId.addAction(Actions.parallel(
                    Actions.moveBy(0f, -300f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))

            mergeUI.contextProvider.addAction(Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(0f, .3f, Interpolation.linear)))
        }

        // refresh btnMerge
        page.mergeButton.refresh()

        // Slides the panels back only if goMerge moved them away, so their positions stay paired.
        if (page.busy) {
            page.busy = false

            ui.leftPanel.addAction(Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            ui.rightPanel.addAction(Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, Interpolation.linear),
                    Actions.alpha(1f, .3f, Interpolation.linear)))

            ui.topPanel.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, -300f, .3f, Interpolation.linear),
                            Actions.alpha(1f, .3f, Interpolation.linear))))

            ui.bottomPanel.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, 300f, .3f, Interpolation.linear),
                            Actions.alpha(1f, .3f, Interpolation.linear))))

            //bottom buttons
            page.mainScreen.ui.bottomGroup.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveBy(0f, 300f, .3f, Interpolation.linear),
                            Actions.alpha(1f, .3f, Interpolation.linear))))
        }
    }

    fun refreshButtonsState() {
        mainMenuBar.refresh()
    }

    /**
     * A null map is stored, but pageIndex and currPage stay as they were. A non-null map resets
     * the first page to home unless it has a key_page entry.
     */
    override fun setContextMap(map: MutableMap<String, Any>?) {
        contextMap = map
        if (contextMap == null) return

        pageIndex = PAGE_HOME
        currPage = null
        if (contextMap!!.containsKey(key_page)) {
            pageIndex = VUtil.getIntValue(contextMap, key_page, PAGE_HOME)
        }
    }

    fun showCupsDialog() {
        val d = CupsDialog().build(stage) as CupsDialog
    }

    /**
     * Shows pages[p] and hides every other page. If p is not a page index, no page is shown and
     * currPage stays null, while the button index is clamped to the last button: p = 7 expands the
     * PK button. The click sound plays only when the selected button changes.
     */
    fun showPage(p: Int, extraMap: MutableMap<String, Any>?) {
        pageIndex = p
        currPage = null
        // Extra entries are merged into the stored context, so they stay for later showPage calls.
        // They are dropped if no context map was ever set.
        if (extraMap != null && contextMap != null) {
            contextMap?.putAll(extraMap)
        }
        for (i in pages.indices) {
            val m = pages[i]
            if (i == p) {
                m.onShow(contextMap)
                currPage = m
            } else {
                m.setVisible(false)
            }
        }
        val mainMenu = mainMenuBar
        val index = MathUtils.clamp(p, 0, mainMenu.buttons.size - 1)
        val button = mainMenu.buttons[index]
        val oldButton = mainMenu.selectedButton
        if (oldButton != button) {
            AudioPlayer.playSound("common/sound.button.click")
            oldButton?.setExpanded(false)
            mainMenu.selectedButton = button
            button.setExpanded(true)
        }
        refreshButtonsState()
    }

    /**
     * Shows a page with no extra context entries.
     */
    fun showPage(p: Int) {
        showPage(p, null)
    }

    /**
     * Shows only while the saved "first_login_reward" flag is true. Its default is false, and
     * afterProcess saves false, so the dialog appears at most once per time the flag is set true.
     */
    inner class CheckFirstLoginRewardHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            val playerProfile = PlayerProfile.getInstance()
            val f = playerProfile.getSavedBoolean("first_login_reward", false)
            return f
        }

        /**
         * A single reward of 5 coins, under the localized first-login title.
         */
        override fun getDialog(): BaseDialog {
            val rewards = mutableListOf<RewardEntry>()
            rewards.add(RewardEntry(RewardType.coin, 5))
            val dialog = RewardDialog().build(stage) as RewardDialog

            val titleText = LorroLix.localization.getString("vstring/title_first_login_reward")
            val context = dialog.holder.payload as Label
            context.setText(titleText)
            (dialog.holder.slot as Group).setVisible(true)
            dialog.setRewards(rewards)
            return dialog
        }

        override fun afterProcess() {
            mainPage.stopHandlers()
            PlayerProfile.getInstance().saveBoolean("first_login_reward", false, true)
        }
    }

    /**
     * Only for VIP state 1. It passes when no date was saved yet, or when the saved one is blank
     * or more than 86400000 ms (24 h) ago. A date that fails to parse is caught and gives false,
     * so no reward shows.
     */
    inner class CheckShowVipDailyRewardHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            AdState.getInstance()
            if (AdState.getVipState() == 1) {
                val adState = AdState.getInstance()
                try {
                    val lastDateStr = PreferencesUtil.getString("vipRewardDate", null, adState.prefs)
                    if (lastDateStr == null || "".equals(lastDateStr.trim { it <= ' ' })) {
                        return true
                    }
                    val lastDate = adState.dateFormat.parse(lastDateStr)
                    val lastSignTime = lastDate.time
                    val now = Date()
                    // more than one day since the last VIP reward
                    if (now.time - lastSignTime > 86400000L) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        override fun getDialog(): BaseDialog {
            val rewards = mutableListOf<RewardEntry>()
            rewards.add(RewardEntry(RewardType.coin, 3))
            val dialog = RewardDialog().build(stage) as RewardDialog

            val titleText = LorroLix.localization.getString("vvip/vip_daily_reward")
            val context = dialog.holder.payload as Label
            context.setText(titleText)
            (dialog.holder.slot as Group).setVisible(true)
            dialog.setRewards(rewards)
            return dialog
        }

        /**
         * Stores today's date in the same dateFormat that check() parses, which starts the next 24
         * h wait.
         */
        override fun afterProcess() {
            mainPage.stopHandlers()
            val adState = AdState.getInstance()
            val today = adState.dateFormat.format(Date())
            PreferencesUtil.putString(adState.prefs, "vipRewardDate", today, true)
        }
    }

    /**
     * Passes when the player never got the first cash reward, or has not got the daily one yet
     * today.
     */
    inner class CheckShowDailyRewardCashHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            val playerProfile = PlayerProfile.getInstance()
            val f = playerProfile.getSavedBoolean(FIRST_REWARD_CASH, false)
            val c = playerProfile.getTodayCount(DAILY_REWARD_CASH)
            return c == 0 || !f
        }

        override fun getDialog(): BaseDialog {
            val playerProfile = PlayerProfile.getInstance()
            val hasGotFirstReward = playerProfile.getSavedBoolean(FIRST_REWARD_CASH, false)
            val dialog = RewardDialog().build(stage) as RewardDialog

            // The first-time reward is stepped by the highest triple level (baseCashValue).
            if (!hasGotFirstReward) {
                val rewards = mutableListOf<RewardEntry>()
                rewards.add(RewardEntry(RewardType.cash, baseCashValue().toInt()))
                dialog.setRewards(rewards)
            } else {
                // For players who already got the first cash reward, the amount tops their cash up
                // to five times the base value, rounded up to a whole hundred.
                val rewards = mutableListOf<RewardEntry>()
                var v = baseCashValue() * 5L
                val c = playerProfile.getCash()
                val d = v - c
                // top the cash up to the target, rounded up to the next hundred
                if (d > 0) v = (d / 100 + 1) * 100
                else if (c > baseCashValue() * 10L) v = 1000
                rewards.add(RewardEntry(RewardType.cash, v.toInt()))
                dialog.setRewards(rewards)
            }

            return dialog
        }

        /**
         * Marks the first reward as given and counts today's reward, so check() fails for the rest
         * of the day.
         */
        override fun afterProcess() {
            mainPage.stopHandlers()
            PlayerProfile.getInstance().saveBoolean(FIRST_REWARD_CASH, true, false)
            PlayerProfile.getInstance().increaseDailyCount(DAILY_REWARD_CASH)
        }
    }

    /**
     * Passes once the reward progress counter reaches 10. afterProcess resets it to 0 and flushes
     * it, then refreshes the home page to show the reset.
     */
    inner class CheckShowProgressRewardHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            val p = PlayerProfile.getInstance().playerData.rewardProgress
            return p.get() >= 10
        }

        override fun getDialog(): BaseDialog {
            val dialog = RewardDialog().build(stage) as RewardDialog
            dialog.setRewards(RewardTables.getSmallRewards())
            return dialog
        }

        override fun afterProcess() {
            PlayerProfile.getInstance().playerData.rewardProgress.set(0).flush()
            mainPage.refreshAll()
        }
    }

    /**
     * Invites the player to join when a race is active but not yet started.
     */
    inner class CheckShowPonyRaceStartHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            PonyRaceManager.getInstance()
            return PonyRaceManager.isRaceActive() && !PonyRaceManager.getInstance().isStarted()
        }

        override fun getDialog(): BaseDialog {
            return PonyRaceStartDialog().build(stage) as PonyRaceStartDialog
        }
    }

    /**
     * Shows the result once a started race is unfinished and has reached at least 5 wins or 15
     * points, or its time is up.
     */
    inner class CheckShowPonyRaceResultHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            PonyRaceManager.getInstance()
            if (PonyRaceManager.isRaceActive() && PonyRaceManager.getInstance().isStarted() && !PonyRaceManager.getInstance().isFinished()) {
                val data = PonyRaceManager.getInstance().dataSource.load()
                return data.winCount.get() >= 5 || data.points >= 15 || PonyRaceManager.getInstance().getRemainingTime() <= 0
            }
            return false
        }

        override fun getDialog(): BaseDialog {
            return PonyRaceResultDialog(false).build(stage) as PonyRaceResultDialog
        }

        override fun afterProcess() {
            mainPage.stopHandlers()
        }
    }

    /**
     * Shown once after the player has any win-streak levels. The "winstreak_opened" flag saved in
     * afterProcess keeps it from showing again.
     */
    inner class CheckShowWinStreakStartHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            return PlayerProfile.getInstance().playerData.winStreakLevels.get() > 0 && !PlayerProfile.getInstance().getSavedBoolean("winstreak_opened", false)
        }

        override fun getDialog(): BaseDialog {
            val dialog = WinstreakStartDialog().build(stage) as WinstreakStartDialog
            // dialog.closeCallback is read when the player confirms, not when getDialog returns.
            // By then process has already set the callback that moves the chain on. afterProcess
            // runs here too, so the flag is saved even if the dialog is not closed first.
            dialog.onConfirm = object : Runnable {
                override fun run() {
                    mainPage.openLevel(dialog.closeCallback)
                    afterProcess()
                }
            }
            return dialog
        }

        override fun afterProcess() {
            PlayerProfile.getInstance().saveBoolean("winstreak_opened", true, true)
        }
    }

    /**
     * The timestamp check here and in the next two handlers reads one shared
     * "lastShowBuyDialogTime". Whichever buy dialog shows first writes it in afterProcess before
     * the chain goes on, so later buy handlers in the same run see under 1200000 ms (20 min) and
     * skip.
     */
    inner class CheckBeginnerPackHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            AdState.getInstance()
            val playerData = PlayerProfile.getInstance().playerData
            // Offered only while a one-time pack is left to buy (tier below 3) and from 10 passed
            // levels on.
            if (playerData.packTier.get() < 3 && playerData.tripleLevels.get() >= 10) {
                val lastShowTime = PreferencesUtil.getLong("lastShowBuyDialogTime", 0L, PlayerProfile.getInstance().gameSettingPrefs)
                // buy dialogs are shown at most once every 20 minutes
                if (System.currentTimeMillis() - lastShowTime >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun getDialog(): BaseDialog {
            return BuyOncePackDialog().build(stage) as BuyOncePackDialog
        }

        override fun afterProcess() {
            mainPage.stopHandlers()
            val playerProfile = PlayerProfile.getInstance()
            PreferencesUtil.putLong(playerProfile.gameSettingPrefs, "lastShowBuyDialogTime", System.currentTimeMillis(), true)
        }
    }

    /**
     * Needs at least 15 triple levels and no buy dialog in the last 1200000 ms (20 min). It does
     * not look at packTier.
     */
    inner class CheckDiscountPackHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            AdState.getInstance()
            if (PlayerProfile.getInstance().playerData.tripleLevels.get() >= 15) {
                val lastShowTime = PreferencesUtil.getLong("lastShowBuyDialogTime", 0L, PlayerProfile.getInstance().gameSettingPrefs)
                if (System.currentTimeMillis() - lastShowTime >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun getDialog(): BaseDialog {
            return DiscountPackDialog().build(stage) as DiscountPackDialog
        }

        override fun afterProcess() {
            mainPage.stopHandlers()
            val playerProfile = PlayerProfile.getInstance()
            PreferencesUtil.putLong(playerProfile.gameSettingPrefs, "lastShowBuyDialogTime", System.currentTimeMillis(), true)
        }
    }

    /**
     * Non-VIP state 0, at least 50 triple levels, and the shared 20 minute wait since any buy
     * dialog.
     */
    inner class CheckVipDialogHandler : BaseShowDialogHandler() {
        override fun check(): Boolean {
            AdState.getInstance()
            // Offered only to non-VIP players (state 0) with at least 50 levels passed.
            if (AdState.getVipState() == 0 && PlayerProfile.getInstance().playerData.tripleLevels.get() >= 50) {
                GameHolder.get()
                val lastShowTime = PreferencesUtil.getLong("lastShowBuyDialogTime", 0L, PlayerProfile.getInstance().gameSettingPrefs)
                if (System.currentTimeMillis() - lastShowTime >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun getDialog(): BaseDialog {
            return VipDialog(0).build(stage) as VipDialog
        }

        override fun afterProcess() {
            val playerProfile = PlayerProfile.getInstance()
            PreferencesUtil.putLong(playerProfile.gameSettingPrefs, "lastShowBuyDialogTime", System.currentTimeMillis(), true)
        }
    }

    /**
     * Always last and always passes. It re-enables touch and clears the game's "newStart" data. It
     * shows no dialog, so it moves the chain on at once, which ends the run.
     */
    inner class CheckShowGuideHandler : BaseHandler() {
        override fun check(): Boolean {
            return true
        }

        override fun process(params: MutableMap<String, Any>?, chain: ChainCallback) {
            game.putData("newStart", false)
            setCanTouch(true)
            checkShowGuide()
            (chain as ActionQueue).proceed(params)
        }
    }

    /**
     * handle runs process only when check() passes; otherwise the chain goes straight on. By
     * default check() fails, so a subclass must override it to ever act.
     */
    abstract inner class BaseHandler : ChainHandler() {
        open fun check(): Boolean {
            return false
        }

        override fun handle(params: MutableMap<String, Any>?, chain: ChainCallback) {
            // Touch is enabled just before a passing handler acts, so an open dialog can take
            // input.
            if (check()) {
                setCanTouch(true)
                process(params, chain)
            } else {
                (chain as ActionQueue).proceed(params)
            }
        }

        abstract fun process(params: MutableMap<String, Any>?, chain: ChainCallback)
    }

    /**
     * A dialog handler: process builds the dialog from getDialog. The chain goes on only when that
     * dialog's close callback fires, so startup dialogs show one at a time in chain order.
     */
    abstract inner class BaseShowDialogHandler : BaseHandler() {
        abstract fun getDialog(): BaseDialog

        /**
         * No-op by default. A handler that needs no saved state, such as the pony race start, can
         * leave it as is.
         */
        open fun afterProcess() {}

        /**
         * afterProcess runs before proceed, so the saved flags and timestamps are written before
         * any later handler reads them in its check().
         */
        override fun process(params: MutableMap<String, Any>?, chain: ChainCallback) {
            getDialog().setCloseCallback {
                afterProcess()
                (chain as ActionQueue).proceed(params)
            }
        }
    }

    /**
     * The cash a first daily reward gives at the player's highest triple level: 0 or less gives
     * 2000, 1 to 19 gives 5000, 20 to 49 gives 10000, 50 to 99 gives 15000, 100 to 199 gives
     * 20000, and 200 or more gives 30000; top-ups aim at five times it.
     */
    private fun baseCashValue(): Long {
        // Reads the player's highest triple level through getTripleLevels; the value is then
        // turned into a cash amount by the thresholds below.
        val highestLevel = PlayerProfile.getInstance().getTripleLevels()
        return if (highestLevel >= 200) 30000L else if (highestLevel >= 100) 20000L
        else if (highestLevel >= 50) 15000L else if (highestLevel >= 20) 10000L
        else if (highestLevel > 0) 5000L else 2000L
    }
}
