/*
 * Builds the shop screen: two scrollable lists of purchase rows, one for packs and coins and one
 * for cash, with a pair of tab buttons that show one list's container and hide the other. initUI
 * places the lists, the tab group and the coin and cash counters into groups taken from layout,
 * and postProcessUI sizes them against the stage. onShow reads an optional "tab" argument,
 * refreshes the counters, rebuilds every row and selects the tab. Each row is an inner class with
 * access to the page; the free-reward rows check their daily limit every frame and schedule a page
 * refresh once it is used up. flyCoinsFromActor and flyCoinsFromImage animate reward icons toward
 * the coin or cash counter, then refresh the counters, save and release the page.
 */
package app.rank

import cn.lorrolix.entities.BuyCashType
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.entities.BuyPackType
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.VUtil
import cn.lorrolix.reward.RewardType
import cn.lorrolix.ui.actors.TabGroup
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.lorrolix.common.LorroLix
import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.UiBinder
import app.data.PlayerData
import app.effects.FlyEffectUtil
import app.hud.item.CashItem
import app.hud.item.CoinItem
import game.mainmenu.ShopButton
import app.player.AdManager
import app.player.AdState
import app.player.NumberFormat
import app.player.PlayerProfile
import app.player.SaveManager
import service.BillingService
import reward.RewardTables
import ui.tabs.CashShopTabButton
import ui.tabs.ShopTabButton
import app.ui3.BoosterBinder
import app.ui3.BuyButtonBinder
import app.ui3.BuyItemLayout
import app.ui3.DialogBinder
import app.ui3.OfferBinder
import app.ui3.ScreenBinder
import app.core.StringUtils
import widget.CoinFlyEffectCounted
import widget.CoinFlyEffectSized
import widget.CoinSpawner
import app.widgets.ButtonLike
import app.widgets.LabeledButton
import app.widgets.ShopLine

class ShopPage(screen: VScreen) : BasePage(screen) {

    /**
     * Set in initProperties; rebuildLines does not read this field and fetches playerData from the
     * profile again.
     */
    lateinit var playerData: PlayerData

    /**
     * packTable is the content of packScroll, which lives in layout.tertiaryGroup, the coin tab's
     * container.
     */
    lateinit var packTable: Table
    lateinit var packScroll: ScrollPane

    /**
     * cashTable is the content of cashScroll, which lives in the layout.primaryLabel group, the
     * cash tab's container.
     */
    lateinit var cashTable: Table
    lateinit var cashScroll: ScrollPane


    lateinit var coinTab: ShopTabButton

    lateinit var cashTab: CashShopTabButton

    lateinit var tabSwitcher: TabGroup

    /**
     * Null until initUI creates them; hideCounters tolerates null, but the fly effects dereference
     * with !! and throw if called earlier.
     */
    var coinCounter: CoinItem? = null
    var cashCounter: CashItem? = null
    /**
     * Views are bound to this object in bindUI, and initUI then adds actors to its groups, so
     * bindUI must run before initUI.
     */
    @JvmField val layout = ScreenBinder(2)
    /**
     * 0 selects the coin tab in onShow; any other value selects the cash tab.
     */
    var tab = DEFAULT_TAB

    /**
     * The cash-tab switch is written out inline here and again in onShow, so a change to how the
     * cash tab is shown has to be made in both places.
     */
    override fun bindListeners() {
        coinTab.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showCoinTab()
            }
        })
        cashTab.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                layout.tertiaryGroup.isVisible = false
                (layout.primaryLabel as Group).isVisible = true
                cashTab.notifyGroup()
            }
        })
    }

    override fun bindUI() {
        UiBinder.bind(this, "ui/page/shop_page.xml")
        layout.bindViews(this)
    }

    /**
     * isVisible is set before the null check, so a call with null args shows the page but keeps
     * the previous tab and rows without rebuilding.
     */
    override fun onShow(args: Map<String, Any?>?) {
        isVisible = true
        if (args == null) return
        // Resetting first means a map without "tab" falls back to the coin tab; for example
        // {"tab": 1} sets tab to 1 and takes the cash branch below.
        tab = DEFAULT_TAB
        if (args.containsKey("tab")) {
            tab = VUtil.getIntValue(args, "tab", DEFAULT_TAB)
        }
        hideCounters()
        // Rows are rebuilt before a tab is chosen so the tab that becomes visible already holds
        // current rows.
        rebuildLines()


        if (tab == 0) {
            showCoinTab()
        } else {
            layout.tertiaryGroup.isVisible = false
            (layout.primaryLabel as Group).isVisible = true
            cashTab.notifyGroup()
        }
    }

    override fun initProperties() {
        playerData = PlayerProfile.getInstance().playerData
    }

    /**
     * Both scroll panes disable horizontal scrolling and keep vertical scrolling, so each list
     * scrolls only up and down.
     */
    override fun initUI() {
        packTable = Table()
        packScroll = ScrollPane(packTable)
        packScroll.setScrollingDisabled(true, false)
        layout.tertiaryGroup.addActor(packScroll)

        cashTable = Table()
        cashScroll = ScrollPane(cashTable)
        cashScroll.setScrollingDisabled(true, false)
        (layout.primaryLabel as Group).addActor(cashScroll)

        coinTab = ShopTabButton()
        cashTab = CashShopTabButton()

        // buttonSpacing is set before layoutButtons so the layout uses the 30f gap.
        tabSwitcher = TabGroup(coinTab, cashTab).apply {
            buttonSpacing = 30f
            layoutButtons()
        }

        (layout.thirdLabel as Group).addActor(tabSwitcher)
        ActorUtils.centerInParent(tabSwitcher)

        coinCounter = CoinItem(false)
        cashCounter = CashItem(false)

        // childrenOnly lets the two counters receive touches while the empty space of the group
        // itself does not.
        val counterGroup = Group().apply {
            touchable = Touchable.childrenOnly
        }

        FlyEffectUtil.arrange(
            counterGroup,
            2,
            20f,
            0f,
            coinCounter!!,
            cashCounter!!
        )

        (layout.secondaryLabel as Group).addActor(counterGroup)
        ActorUtils.centerInParent(counterGroup)


        // The first display always starts on the coin tab with freshly built rows.
        rebuildLines()
        showCoinTab()
    }

    /**
     * Only sets the visibility of each tab's icon from the ShopButton ad checks; no price text is
     * changed here.
     */
    fun updatePrices() {
        coinTab.setIconVisible(ShopButton.hasCoinAd())
        cashTab.setIconVisible(ShopButton.hasCashAd())
    }

    /**
     * Queues a one-second delay followed by RefreshAfterDelay on this page; each call adds its own
     * action.
     */
    fun scheduleRefresh() {
        addAction(Actions.delay(1f, Actions.run(RefreshAfterDelay(this))))
    }

    /**
     * Clears and refills both tables in a fixed order, so calling it again replaces every row
     * instead of appending.
     */
    fun rebuildLines() {
        updatePrices()

        packTable.clear()
        val playerData = PlayerProfile.getInstance().playerData
        val packTier = playerData.packTier.get()
        // One once-only pack row leads the list by tier: 0 gives beginner, 1 advanced, 2 or any
        // negative value honor, and 3 or more shows none.
        if (packTier < 3) {
            val type: BuyPackType
            type = when (packTier) {
                0 -> {
                    BuyPackType.pack_beginner
                }

                1 -> {
                    BuyPackType.pack_advanced
                }

                else -> {
                    BuyPackType.pack_honor
                }
            }
            val oncePackLine = OncePackLine(type)
            packTable.row()
            packTable.add(oncePackLine)
        }
        val buyPackLine = BuyPackLine(BuyPackType.pack_apprentice)
        val buyPackLine1 = BuyPackLine(BuyPackType.pack_pro)
        val buyPackLine2 = BuyPackLine(BuyPackType.pack_master)
        val buyPackLine3 = BuyPackLine(BuyPackType.pack_champion)
        packTable.row()
        packTable.add(buyPackLine)
        packTable.row()
        packTable.add(buyPackLine1)
        packTable.row()
        packTable.add(buyPackLine2)
        packTable.row()
        packTable.add(buyPackLine3)
        AdState.getInstance()
        // With VIP state 0 the VIP row is offered, and the remove-ad row is added too only when no
        // ad has been shown this level.
        if (AdState.getVipState() == 0) {
            if (!AdManager.isAdShownThisLevel()) {
                packTable.row()
                val removeAdLine = RemoveAdLine()
                packTable.add(removeAdLine)
            }

            packTable.row()
            val buyVipLine = BuyVipLine()
            packTable.add(buyVipLine)
        }
        // The free row appears only while fewer than 5 ad rewards were taken today, e.g. 4 shows
        // it and 5 omits it; FreeCoinLine.act uses the same cap of 5.
        if (PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins") < 5) {
            val freeCoinLine = FreeCoinLine()
            packTable.row()
            packTable.add(freeCoinLine)
        }

        // Coin rows are added from coins4 down to coins1, so the list runs in reverse enum order.
        val buyCoinLine1 = BuyCoinLine(BuyCoinType.coins1)
        val buyCoinLine2 = BuyCoinLine(BuyCoinType.coins2)
        val buyCoinLine3 = BuyCoinLine(BuyCoinType.coins3)
        val buyCoinLine4 = BuyCoinLine(BuyCoinType.coins4)
        packTable.row()
        packTable.add(buyCoinLine4)
        packTable.row()
        packTable.add(buyCoinLine3)
        packTable.row()
        packTable.add(buyCoinLine2)
        packTable.row()
        packTable.add(buyCoinLine1)
        cashTable.clear()
        // Same daily cap of 5 as the coin list, counted separately under "watch_ad_get_cash".
        if (PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash") < 5) {
            val freeCashLine = FreeCashLine()
            cashTable.row()
            cashTable.add(freeCashLine)
        }

        val buyCashLine1 = BuyCashLine(BuyCashType.cash1)
        val buyCashLine2 = BuyCashLine(BuyCashType.cash2)
        val buyCashLine3 = BuyCashLine(BuyCashType.cash3)
        val buyCashLine4 = BuyCashLine(BuyCashType.cash4)
        cashTable.row()
        cashTable.add(buyCashLine4)
        cashTable.row()
        cashTable.add(buyCashLine3)
        cashTable.row()
        cashTable.add(buyCashLine2)
        cashTable.row()
        cashTable.add(buyCashLine1)
    }

    /**
     * Calls refresh on both counters; before initUI both are null and this does nothing.
     */
    fun hideCounters() {
        coinCounter?.refresh()
        cashCounter?.refresh()
    }

    // Flies coin icons from the centre of the actor to the coin counter.
    fun flyCoinsFromActor(rewardCount: Int, sourceActor: Actor) {
        // The centre is computed in the actor's local space, then localToStageCoordinates
        // overwrites the vector with stage coordinates.
        val startPosition = Vector2(sourceActor.getWidth() / 2, sourceActor.getHeight() / 2)
        sourceActor.localToStageCoordinates(startPosition)
        val targetPosition = coinCounter!!.getIconCenter()
        // The reward is split into pieces; the effect flies one icon per piece, and each collected
        // icon adds its own piece to the coin counter.
        val rewards = CoinSpawner.split(rewardCount)
        val spawner = CoinFlyEffectCounted(rewards.size)
        spawner.staggerDelay = 0.1f
        spawner.moveDuration = 0.3f
        spawner.spreadRadius = 50f
        spawner.startPosition = startPosition
        spawner.targetPosition = targetPosition
        spawner.listener = object : CoinSpawner.CoinListener {
            override fun onCoinCollected(index: Int) {
                AudioPlayer.playSound("common/sound.coin")
                coinCounter?.addAmount(rewards[index].toLong())
            }
        }
        // When every icon has landed, DelayedRefresh runs the close-out sequence.
        spawner.onFinished = DelayedRefresh()
        stage.addActor(spawner)
        spawner.start()
    }

    // After the flight ends, waits briefly, then refreshes the counters, saves and releases the page.
    inner class DelayedRefresh: Runnable {


        /**
         * The delay and the run are queued on the page, not on the effect, so the 0.5 second wait
         * still runs after the effect finishes.
         */
        override fun run() {
            val action1 = Actions.delay(0.5f)
            val action2 = Actions.run(CloseAfterDelay())
            val sequence = Actions.sequence(action1, action2)
            addAction(sequence)
        }
        /**
         * Inside this nested runnable plain this is the runnable, so this@ShopPage is needed to
         * hand the page to hideOverlay.
         */
        inner class CloseAfterDelay : Runnable {
            override fun run() {
                hideCounters()
                SaveManager.save()
                hideOverlay(this@ShopPage)
            }
        }

    }

    /**
     * Shows the pack and coin container, hides the cash container and lets the tab group update
     * its selected button.
     */
    fun showCoinTab() {
        layout.tertiaryGroup.isVisible = true
        (layout.primaryLabel as Group).isVisible = false
        coinTab.notifyGroup()
    }

    /**
     * Must run after initUI, since it sizes the scroll panes created there.
     */
    override fun postProcessUI() {
        val starOrSettingGroup = layout.starOrSettingButton as Group

        ActorUtils.alignToStage(starOrSettingGroup, stage, 2)
        ActorUtils.alignToStage(layout.primaryGroup, stage, 4)

        // Actor.getY(2) is the top edge (Align.top), so secondaryGroup spans from the top of
        // primaryGroup up to starOrSettingGroup; for example y 1200 and top 200 give height 1000
        // and y 200.
        layout.secondaryGroup.setHeight(starOrSettingGroup.y - layout.primaryGroup.getY(2))
        // Both tab containers copy that height so either list fills the same area; these heights
        // must be set before the scroll panes are sized below.
        layout.tertiaryGroup.setHeight(layout.secondaryGroup.height)
        (layout.primaryLabel as Group).setHeight(layout.secondaryGroup.height)

        layout.secondaryGroup.y = layout.primaryGroup.getY(2)

        packScroll.setSize(layout.tertiaryGroup.width, layout.tertiaryGroup.height)
        cashScroll.setSize((layout.primaryLabel as Group).width, (layout.primaryLabel as Group).height)

        ActorUtils.centerInParent(packScroll)
        ActorUtils.centerInParent(cashScroll)
    }

    companion object {
        const val DEFAULT_TAB: Int = 0

        /**
         * Hides the progress image and turns page touch back on; the flows in this file call it
         * after their effect and save.
         */
        @JvmStatic
        fun hideOverlay(page: ShopPage) {
            (page.layout.progressImage as Image).isVisible = false
            page.touchable = Touchable.enabled
        }

        // Flies icons from the centre of the image to the cash counter.
        @JvmStatic
        fun flyCoinsFromImage(page: ShopPage, rewardCount: Int, sourceActor: Image) {
            // Works like flyCoinsFromActor but targets the cash counter with a sized effect, and
            // hands collection and completion to BeginnerPackDialog and OncePackPurchaseCallback.
            val startPosition = Vector2(sourceActor.getWidth() / 2, sourceActor.getHeight() / 2)
            sourceActor.localToStageCoordinates(startPosition)
            val targetPosition = page.cashCounter!!.getIconCenter()
            val rewards = CoinSpawner.split(rewardCount)
            val spawner = CoinFlyEffectSized(rewards.size)
            spawner.staggerDelay = 0.1f
            spawner.moveDuration = 0.3f
            spawner.spreadRadius = 50f
            spawner.startPosition = startPosition
            spawner.targetPosition = targetPosition
            spawner.listener = BeginnerPackDialog(page, rewards)
            spawner.onFinished = OncePackPurchaseCallback(page)
            page.stage.addActor(spawner)
            spawner.start()
        }
    }

    /**
     * Open so OncePackLine can swap the layout name, the UI setup and the purchase hook; init
     * calls bindUI then initUI, so overrides run during base construction and must not rely on a
     * subclass's own property initializers.
     */
    open inner class BuyPackLine(@JvmField val packType: BuyPackType) : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        lateinit var layout: BoosterBinder

        /**
         * rewards and priceText are declared above init, so Kotlin initializes them before initUI
         * reads them; moving them below init would leave them unset when initUI runs.
         */
        @JvmField val rewards = RewardTables.getShopPackRewards(packType)
        /**
         * Passes the product id together with a "$"-prefixed price string built from the pack
         * type.
         */
        val priceText = BillingService.priceOf(packType.produceId, "$" + packType.price)

        init {
            bindUI()
            initUI()
            layout.buyButton.addListener(ProductPurchaseListener(this))
        }

        open fun bindUI() {
            UiBinder.bind(this, "buyPackLine")
        }

        /**
         * Does nothing in the base row; OncePackLine overrides it to save.
         */
        open fun onPurchased() {
        }

        open fun initUI() {
            layout = BoosterBinder(0)
            layout.bindViews(this)

            layout.titleLabel.setText(LorroLix.localization.getString(packType.nameKey))
            layout.buyButton.setText(priceText)
            (layout.tagOrLoadingActor as Group).isVisible = false
            layout.offGroup.isVisible = false
            // The discount group is hidden first and shown only when the pack's off text is
            // non-empty.
            if (StringUtils.isNotEmpty(packType.off)) {
                layout.offGroup.isVisible = true
                layout.hintLabel.setText(packType.off)
            }

            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.coin).toLong(), layout.coinLabel)
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterA).toLong(), layout.boosterALabel)
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterB).toLong(), layout.boosterBLabel)
            // Cash is formatted with NumberFormat.format(7, ...) rather than setCountText like the
            // other counts.
            layout.cashLabel.setText("x " + NumberFormat.format(7, RewardTables.getRewardCount(rewards, RewardType.cash)))
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.energy).toLong(), layout.energyLabel)

            // Flag 1 tags the row "most popular", 2 "best deal", and any other value hides the
            // tag.
            when (packType.flag) {
                1 -> {
                    (layout.tagOrLoadingActor as Group).isVisible = true
                    layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
                }

                2 -> {
                    (layout.tagOrLoadingActor as Group).isVisible = true
                    layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
                }

                else -> {
                    (layout.tagOrLoadingActor as Group).isVisible = false
                }
            }
        }
    }

    /**
     * Uses its own layout name and, after the base setup, always shows the tag group, overriding
     * whatever the flag chose.
     */
    inner class OncePackLine(type: BuyPackType) : BuyPackLine(type) {
        override fun bindUI()  {
            UiBinder.bind(this, "oncePackLine")
        }

        override fun onPurchased() {
            SaveManager.save()
        }

        override fun initUI() {
            super.initUI()
            (layout.tagOrLoadingActor as Group).isVisible = true
        }
    }

    /**
     * Priced the same way as the pack rows, from BuyCoinType.removeAd, with a click handled by
     * RemoveAdClickListener.
     */
    inner class RemoveAdLine : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        lateinit var layout: BuyButtonBinder

        init {
            val type = BuyCoinType.removeAd
            val priceText = BillingService.priceOf(type.produceId, "$" + type.price)
            UiBinder.bind(this, "removeAdLine")
            layout = BuyButtonBinder(1)
            layout.bindViews(this)
            layout.buyButton.setText(priceText)
            layout.buyButton.addListener(RemoveAdClickListener(this))
        }
    }


    /**
     * No price text is set on this row; its button only opens a dialog through ShowDialogListener.
     */
    inner class BuyVipLine : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        lateinit var layout: BuyButtonBinder

        init {
            UiBinder.bind(this, "buyVipLine")
            layout = BuyButtonBinder(0)
            layout.bindViews(this)
            layout.buyButton.addListener(ShowDialogListener(this))
        }
    }


    inner class FreeCoinLine : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        lateinit var layout: DialogBinder

        init {
            UiBinder.bind(this, "freeCoinLine")
            layout = DialogBinder(1)
            layout.bindViews(this)
            StringUtils.setCountText("x ", BuyCoinType.freeCoin.count.toLong(), layout.valueLabel)
            (layout.secondaryActor as ButtonLike).addListener(FreeCoinListener(this))
        }

        /**
         * Runs each frame: the watch-ad button and hint are hidden first, then shown again only
         * when reward views are left today and an ad is ready.
         */
        override fun act(delta: Float) {
            super.act(delta)
            (layout.hintActor as Image).isVisible = false
            (layout.secondaryActor as ButtonLike).isVisible = false
            // Remaining views are 5 minus today's count, clamped to 0..5; a count of 3 leaves 2
            // and a count of 7 leaves 0.
            val todayLeft = MathUtils.clamp(5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins"), 0, 5)
            layout.detailLabel.setText(todayLeft)
            if (todayLeft > 0) {
                if (!AdManager.isAdReady()) {
                    (layout.primaryActor as ButtonLike).isVisible = true
                } else {
                    (layout.hintActor as Image).isVisible = true
                    (layout.secondaryActor as ButtonLike).isVisible = true
                }
            } else {
                // With nothing left, the notice is hidden and a refresh is scheduled, and
                // rebuildLines leaves this row out once the count reaches 5.
                layout.noticeGroup.isVisible = false
                scheduleRefresh()
            }
        }
    }

    inner class FreeCashLine : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        lateinit var layout: OfferBinder

        init {
            UiBinder.bind(this, "freeCashLine")
            layout = OfferBinder()
            layout.bindViews(this)
            (layout.parent as Label).setText("x " + NumberFormat.format(7, BuyCashType.freeCash.count))
            (layout.watchAd as ButtonLike).addListener(FreeCashListener(this))
        }

        /**
         * Same per-frame logic as FreeCoinLine, using the "watch_ad_get_cash" count and the
         * OfferBinder views.
         */
        override fun act(delta: Float) {
            super.act(delta)
            (layout.reminder as Image).isVisible = false
            (layout.watchAd as ButtonLike).isVisible = false
            (layout.noAd as ButtonLike).isVisible = false
            val todayLeft = MathUtils.clamp(5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash"), 0, 5)
            (layout.amount as Label).setText(todayLeft)
            if (todayLeft > 0) {
                if (!AdManager.isAdReady()) {
                    (layout.noAd as ButtonLike).isVisible = true
                } else {
                    (layout.watchAd as ButtonLike).isVisible = true
                    (layout.reminder as Image).isVisible = true
                }
            } else {
                (layout.timesGroup as Group).isVisible = false
                scheduleRefresh()
            }
        }
    }

    /**
     * produceId and count are copied from the type in init; the price and tag follow the same
     * rules as the pack rows, and the button goes through ConfirmPurchaseListener.
     */
    inner class BuyCoinLine(type: BuyCoinType) : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        @JvmField val produceId: String
        @JvmField val count: Int
        lateinit var layout: BuyItemLayout

        init {
            this.produceId = type.produceId
            val imageName = type.imageName
            this.count = type.count
            val priceText = BillingService.priceOf(produceId, "$" + type.price)
            UiBinder.bind(this, "buyCoinLine")
            layout = BuyItemLayout(1)
            layout.bindViews(this)
            layout.itemImage.drawable = ActorUtils.drawableOf(imageName)
            (layout.countLabel as Label).setText("x " + NumberFormat.format(7, count))
            layout.priceButton.setText(priceText)

            when (type.flag) {
                1 -> {
                    (layout.tagGroup as Group).isVisible = true
                    (layout.tagLabel as Label).setText(LorroLix.localization.getString("vstring/label_most_popular"))
                }

                2 -> {
                    (layout.tagGroup as Group).isVisible = true
                    (layout.tagLabel as Label).setText(LorroLix.localization.getString("vstring/label_best_deal"))
                }

                else -> {
                    (layout.tagGroup as Group).isVisible = false
                }
            }

            layout.priceButton.addListener(ConfirmPurchaseListener(this))
        }
    }

    inner class BuyCashLine(@JvmField val cashType: BuyCashType) : ShopLine() {
        @JvmField val shopPage: ShopPage = this@ShopPage

        @JvmField val count: Int
        lateinit var layout: BuyItemLayout

        init {
            val imageName = cashType.imageName
            this.count = cashType.count
            // Unlike the other lines, the cash price is shown as the plain price, with no "$"
            // prefix or lookup through BillingService.priceOf.
            val priceText = "" + cashType.price
            UiBinder.bind(this, "buyCashLine")
            layout = BuyItemLayout(1)
            layout.bindViews(this)
            layout.itemImage.drawable = ActorUtils.drawableOf(imageName)
            (layout.countLabel as Label).setText("x " + NumberFormat.format(7, count))
            layout.priceButton.setText(priceText)


            // popular is checked first, so a type with both popular and best shows "most popular".
            if (cashType.popular) {
                (layout.tagGroup as Group).isVisible = true
                (layout.tagLabel as Label).setText(LorroLix.localization.getString("vstring/label_most_popular"))
            } else if (cashType.best) {
                (layout.tagGroup as Group).isVisible = true
                (layout.tagLabel as Label).setText(LorroLix.localization.getString("vstring/label_best_deal"))
            } else {
                (layout.tagGroup as Group).isVisible = false
            }

            // Purchases are handed to BuyCashListener, which receives this row with its cashType
            // and count.
            layout.priceButton.addListener(BuyCashListener(this))
        }
    }
}
