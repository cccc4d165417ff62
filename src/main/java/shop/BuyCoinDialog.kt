/*
 * Builds the shop dialog with two scrollable tabs: one lists packs, coin offers, ad removal, VIP
 * and free coins, and the other lists cash offers and free cash. initUI binds the page, creates
 * the tables and tabs, fills them through refreshShopItems and opens the starting tab.
 * postProcessUI later stretches both content areas between the bottom group and the top button
 * group. Each row is an inner class that binds its own layout, reaches the dialog through its
 * dialog property and hands clicks to a separate listener. The ad-reward listeners call
 * flyCoinsFromActor or flyCoinsFromImage, whose effects finish through HideAfterDelay, and the
 * banner state saved at construction is put back in hide.
 */
package shop

import cn.lorrolix.entities.BuyCashType
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.entities.BuyPackType
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.reward.RewardType
import cn.lorrolix.ui.actors.TabGroup
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.StringUtils
import app.core.UiBinder
import app.data.PlayerData
import ui.promo.RewardDialogBase
import widget.CoinFlyEffectCounted
import widget.CoinFlyEffectSized
import widget.CoinSpawner
import app.hud.item.CashItem
import app.hud.item.CoinItem
import game.mainmenu.ShopButton
import app.player.AdManager
import app.player.AdState
import app.player.NumberFormat
import app.player.PlayerProfile
import app.player.SaveManager
import reward.RewardTables
import ui.tabs.CashShopTabButton
import ui.tabs.ShopTabButton
import app.ui3.BoosterBinder
import app.ui3.BuyButtonBinder
import app.ui3.BuyItemLayout
import app.ui3.DialogBinder
import app.ui3.ScreenBinder
import com.badlogic.gdx.scenes.scene2d.Group
import service.BillingService
import app.ui3.OfferBinder
import app.widgets.ShopLine

/**
 * startTab 0 opens the pack tab and any other value opens the cash tab, both decided at the end of
 * initUI.
 */
class BuyCoinDialog(startTab: Int) : RewardDialogBase(true) {
    /**
     * Holds the banner background state read before the constructor turns it off; hide passes it
     * to both AdManager.requestAd and setShowBannerBg.
     */
    var bannerWasShown = false

    var startTab: Int = 0

    lateinit var tabs: TabGroup
    lateinit var packTab: ShopTabButton
    lateinit var cashTab: CashShopTabButton

    lateinit var packTable: Table
    lateinit var cashTable: Table

    lateinit var packScroll: ScrollPane
    lateinit var cashScroll: ScrollPane

    /**
     * Holds the bound views shared by initUI, the tab listeners and postProcessUI: tertiaryGroup
     * holds the pack scroll, and primaryLabel, cast to Group, holds the cash scroll.
     */
    val layout = ScreenBinder(2)
    /**
     * Captured once at construction, while refreshShopItems reads its own fresh copy from
     * PlayerProfile.
     */
    val playerData: PlayerData

    init {
        this.startTab = startTab
        this.playerData = PlayerProfile.getInstance().playerData

        // The earlier banner state has to be read before the next two lines switch the ad request
        // and the banner background off.
        bannerWasShown = GameHolder.get().isShowBannerBg()
        AdManager.requestAd(false)
        GameHolder.get().setShowBannerBg(false)
    }

    override fun bindListeners() {
        packTab.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                showPackTab()
            }
        })

        // Switches to the cash tab by hiding the pack container and showing the cash one, the same
        // steps initUI takes when startTab is not 0.
        cashTab.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                layout.tertiaryGroup.setVisible(false)
                (layout.primaryLabel as Group).setVisible(true)
                cashTab.notifyGroup()
            }
        })
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/buy/buy_coin_dialog.xml"
    }

    /**
     * The superclass hide runs first with the callback, then the ad request and the banner
     * background go back to what they were when the dialog opened.
     */
    override fun hide(onHideFinished: Runnable) {
        super.hide(onHideFinished)
        AdManager.requestAd(bannerWasShown)
        GameHolder.get().setShowBannerBg(bannerWasShown)
    }

    override fun initUI() {
        layout.bindViews(this)

        // Each tab gets a Table inside a ScrollPane that scrolls only vertically. The pane is
        // sized to its container here and sized again in postProcessUI once the containers have
        // been stretched.
        packTable = Table()
        packScroll = ScrollPane(packTable)
        packScroll.setScrollingDisabled(true, false)
        packScroll.setSize(layout.tertiaryGroup.getWidth(), layout.tertiaryGroup.getHeight())
        packScroll.setPosition(0f, 0f)
        layout.tertiaryGroup.addActor(packScroll)

        cashTable = Table()
        cashScroll = ScrollPane(cashTable)
        cashScroll.setScrollingDisabled(true, false)
        cashScroll.setSize((layout.primaryLabel as Group).getWidth(), (layout.primaryLabel as Group).getHeight())
        cashScroll.setPosition(0f, 0f)
        (layout.primaryLabel as Group).addActor(cashScroll)

        // Both tab buttons have to exist before refreshShopItems below, which sets their icon
        // visibility.
        packTab = ShopTabButton()
        cashTab = CashShopTabButton()

        // The two buttons are laid out 30 units apart, and the whole group is then centred inside
        // thirdLabel's group.
        tabs = TabGroup(packTab, cashTab)
        tabs.buttonSpacing = 30f
        tabs.layoutButtons()

        (layout.thirdLabel as Group).addActor(tabs)
        ActorUtils.centerInParent(tabs)

        refreshShopItems()

        // The coin bar goes into titleBar and the cash bar into actionBar. flyCoinsFromActor
        // targets titleBar's icon and flyCoinsFromImage targets actionBar's icon, so both must be
        // set up before any reward animation runs.
        spacing = 20f
        titleBar = CoinItem(false)
        items.add(titleBar)
        actionBar = CashItem(false)
        items.add(actionBar)
        layoutItems()

        animateIn()

        // The starting tab is applied last, after every row and header item has been built.
        if (startTab == 0) {
            showPackTab()
        } else {
            layout.tertiaryGroup.setVisible(false)
            (layout.primaryLabel as Group).setVisible(true)
            cashTab.notifyGroup()
        }
    }

    /**
     * Queues AdLimitReachedTask with this dialog as an action that runs one second after the call;
     * the free coin and free cash rows call this from act once their remaining daily views reach
     * zero.
     */
    fun scheduleAutoHide() {
        addAction(Actions.delay(1f, Actions.run(AdLimitReachedTask(this))))
    }

    /**
     * Rebuilds both tables from scratch; clearing first keeps repeated calls from stacking
     * duplicate rows. The tab ad icons follow ShopButton.hasCoinAd and hasCashAd as they are at
     * the moment of the call.
     */
    fun refreshShopItems() {
        packTab.setIconVisible(ShopButton.hasCoinAd())
        cashTab.setIconVisible(ShopButton.hasCashAd())

        packTable.clear()

        val playerData = PlayerProfile.getInstance().playerData
        // The one-time pack row appears only while packTier is below 3. Tier 0 gives
        // pack_beginner, 1 gives pack_advanced, and 2, or any other value under 3, gives
        // pack_honor.
        val canBuyOncePack = playerData.packTier.get() < 3
        if (canBuyOncePack) {
            var type = BuyPackType.pack_beginner
            when (playerData.packTier.get()) {
                0 -> type = BuyPackType.pack_beginner
                1 -> type = BuyPackType.pack_advanced
                else -> type = BuyPackType.pack_honor
            }
            val line = OncePackLine(type)
            packTable.row()
            packTable.add(line)
        }

        // The four regular packs are always listed, one per row, in this order.
        val line2 = BuyPackLine(BuyPackType.pack_apprentice)
        val line3 = BuyPackLine(BuyPackType.pack_pro)
        val line4 = BuyPackLine(BuyPackType.pack_master)
        val line5 = BuyPackLine(BuyPackType.pack_champion)
        packTable.row()
        packTable.add(line2)
        packTable.row()
        packTable.add(line3)
        packTable.row()
        packTable.add(line4)
        packTable.row()
        packTable.add(line5)

        AdState.getInstance()
        // The remove-ad and VIP rows are offered only when the VIP state is 0. The remove-ad row
        // also requires AdManager.isAdShownThisLevel to be false.
        val canBuyCoin = AdState.getVipState() == 0

        if (canBuyCoin) {
            if (!AdManager.isAdShownThisLevel()) {
                val removeAdLine = RemoveAdLine()
                packTable.row()
                packTable.add(removeAdLine)
            }

            val VipLine = BuyVipLine()
            packTable.row()
            packTable.add(VipLine)
        }

        // The free coin row stays while fewer than 5 coin ads have been watched today: at a count
        // of 4 it is added, at 5 it is left out.
        val needFreeCoins = PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins") < 5
        if (needFreeCoins) {
            val freeCoinLine = FreeCoinLine()
            packTable.row()
            packTable.add(freeCoinLine)
        }

        // Coin offers are added in reverse type order, so coins4 sits at the top of this block and
        // coins1 at the bottom.
        val coins1Line = BuyCoinLine(BuyCoinType.coins1)
        val coins2Line = BuyCoinLine(BuyCoinType.coins2)
        val coins3Line = BuyCoinLine(BuyCoinType.coins3)
        val coins4Line = BuyCoinLine(BuyCoinType.coins4)
        packTable.row()
        packTable.add(coins4Line)
        packTable.row()
        packTable.add(coins3Line)
        packTable.row()
        packTable.add(coins2Line)
        packTable.row()
        packTable.add(coins1Line)

        cashTable.clear()
        // The cash table follows the same rule with the "watch_ad_get_cash" counter, then lists
        // cash4 down to cash1.
        val needFreeCash = PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash") < 5
        if (needFreeCash) {
            val freeCashLine = FreeCashLine()
            cashTable.row()
            cashTable.add(freeCashLine)
        }

        val buyCash1Line = BuyCashLine(BuyCashType.cash1)
        val buyCash2Line = BuyCashLine(BuyCashType.cash2)
        val buyCash3Line = BuyCashLine(BuyCashType.cash3)
        val buyCash4Line = BuyCashLine(BuyCashType.cash4)
        cashTable.row()
        cashTable.add(buyCash4Line)
        cashTable.row()
        cashTable.add(buyCash3Line)
        cashTable.row()
        cashTable.add(buyCash2Line)
        cashTable.row()
        cashTable.add(buyCash1Line)
    }

    /**
     * Row for a purchasable pack, left open so OncePackLine can change the layout key, the tag and
     * onPurchased. rewards and priceText are declared above init, so they are already set when
     * init calls initUI. bindUI runs before initUI, so a subclass's layout is bound before any
     * views are read, and BuyPackClickListener is attached only after the buy button is bound.
     */
    open inner class BuyPackLine(val packType: BuyPackType) : ShopLine() {
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog


        lateinit var packLayout: BoosterBinder
        val rewards = RewardTables.getShopPackRewards(packType)
        /**
         * The button price comes from BillingService.priceOf, given the product id and a
         * "$"-prefixed price string from the pack type.
         */
        val priceText = BillingService.priceOf(packType.produceId, "$" + packType.price)

        init {
            bindUI()
            initUI()
            packLayout.buyButton.addListener(BuyPackClickListener(this))
        }

        open fun bindUI() {
            UiBinder.bind(this, "buyPackLine")
        }

        /**
         * Does nothing here; OncePackLine overrides it to save the profile.
         */
        open fun onPurchased() { }


        open fun initUI() {
            packLayout = BoosterBinder(0)
            packLayout.bindViews(this)
            packLayout.titleLabel.setText(LorroLix.localization.getString(packType.nameKey))
            packLayout.buyButton.setText(priceText)

            // The sale badge stays hidden unless packType.off is non-empty, in which case that
            // text goes into hintLabel.
            packLayout.tagOrLoadingActor.setVisible(false)
            packLayout.offGroup.setVisible(false)
            if (StringUtils.isNotEmpty(packType.off)) {
                packLayout.offGroup.setVisible(true)
                packLayout.hintLabel.setText(packType.off)
            }
            // Each count is looked up by reward type in the pack's reward list. Cash is formatted
            // with NumberFormat.format(7, …) while the other counts go through setCountText with
            // an "x " prefix.
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.coin).toLong(),
                packLayout.coinLabel)
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterA).toLong(),
                packLayout.boosterALabel)
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterB).toLong(),
                packLayout.boosterBLabel)
            packLayout.cashLabel.setText("x " + NumberFormat.format(7, RewardTables.getRewardCount(rewards, RewardType.cash)))
            StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.energy).toLong(),
                packLayout.energyLabel)
            // flag 1 shows the most popular tag, flag 2 shows the best deal tag, and any other
            // value hides the tag.
            when (packType.flag) {
                1 -> {
                    packLayout.tagOrLoadingActor.setVisible(true)
                    packLayout.tagLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
                }
                2 -> {
                    packLayout.tagOrLoadingActor.setVisible(true)
                    packLayout.tagLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
                }
                else -> {
                    packLayout.tagOrLoadingActor.setVisible(false)
                }
            }

        }
    }

    /**
     * One-time pack row: it binds the "oncePackLine" layout, calls SaveManager.save in
     * onPurchased, and forces tagOrLoadingActor visible whatever the flag, because its initUI runs
     * after the base version has set that visibility.
     */
    inner class OncePackLine(packType: BuyPackType) : BuyPackLine(packType) {
        override fun bindUI() {
            UiBinder.bind(this, "oncePackLine")
        }

        override fun onPurchased() {
            SaveManager.save()
        }

        override fun initUI() {
            super.initUI()
            packLayout.tagOrLoadingActor.setVisible(true)
        }
    }

    /**
     * Remove-ads row priced from BuyCoinType.removeAd; it uses BuyButtonBinder(1) and sends clicks
     * to RemoveAdClickListener.
     */
    inner class RemoveAdLine : ShopLine() {
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        lateinit var layout: BuyButtonBinder
        init {
            val removeAd = BuyCoinType.removeAd
            val priceText = BillingService.priceOf(removeAd.produceId, "$" + removeAd.price)
            UiBinder.bind(this, "removeAdLine")
            layout = BuyButtonBinder(1)
            layout.bindViews(this)
            layout.buyButton.setText(priceText)

            layout.buyButton.addListener(RemoveAdClickListener(this))
        }

    }

    /**
     * VIP row using BuyButtonBinder(0); unlike the remove-ad row, no price text is set on its
     * button here.
     */
    inner class BuyVipLine : ShopLine() {
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        lateinit var layout: BuyButtonBinder
        init {
            UiBinder.bind(this, "buyVipLine")
            layout = BuyButtonBinder(0)
            layout.bindViews(this)
            layout.buyButton.addListener(BuyVipClickListener(this))
        }

    }

    /**
     * Free coin row: the reward amount is fixed at bind time from BuyCoinType.freeCoin, while the
     * button state is recomputed on every frame in act.
     */
    inner class FreeCoinLine : ShopLine() {
        lateinit var layout: DialogBinder

        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        init {
            UiBinder.bind(this, "freeCoinLine")
            layout = DialogBinder(1)
            layout.bindViews(this)

            val coinType = BuyCoinType.freeCoin
            StringUtils.setCountText("x ", coinType.count.toLong(), layout.valueLabel)

            layout.secondaryActor.addListener(FreeCoinClickListener(this))
        }

        /**
         * Every frame all three state actors are hidden and then one state is shown: primaryActor
         * when no ad is ready, or hintActor plus the clickable secondaryActor when one is.
         * Remaining views are 5 minus today's coin-ad count, clamped to 0..5 for the label, so a
         * count of 7 shows 0. When none remain, noticeGroup is hidden and scheduleAutoHide is
         * called.
         */
        override fun act(delta: Float) {
            super.act(delta)

            layout.hintActor.setVisible(false)
            layout.secondaryActor.setVisible(false)
            layout.primaryActor.setVisible(false)

            val leftTimes = 5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_coins")
            layout.detailLabel.setText(MathUtils.clamp(leftTimes, 0, 5))
            if (leftTimes > 0) {
                val adReady = AdManager.isAdReady()
                if (!adReady) {
                    layout.primaryActor.setVisible(true)
                } else {
                    layout.hintActor.setVisible(true)
                    layout.secondaryActor.setVisible(true)
                }
            } else {
                layout.noticeGroup.setVisible(false)
                scheduleAutoHide()
            }
        }
    }

    /**
     * Free cash row, the cash counterpart of FreeCoinLine, reading OfferBinder views through casts
     * to Label or Actor.
     */
    inner class FreeCashLine : ShopLine() {
        lateinit var layout: OfferBinder
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        init {
            UiBinder.bind(this, "freeCashLine")
            layout = OfferBinder()
            layout.bindViews(this)
            (layout.parent as Label).setText("x " + NumberFormat.format(7, BuyCashType.freeCash.count))

            (layout.watchAd as Actor).addListener(FreeCashClickListener(this))
        }

        /**
         * Uses the same per-frame states as FreeCoinLine: noAd when no ad is ready, reminder plus
         * the clickable watchAd when one is, and timesGroup hidden with scheduleAutoHide once
         * today's cash-ad count reaches 5.
         */
        override fun act(delta: Float) {
            super.act(delta)

            (layout.reminder as Actor).setVisible(false)
            (layout.watchAd as Actor).setVisible(false)
            (layout.noAd as Actor).setVisible(false)

            val leftTimes = 5 - PlayerProfile.getInstance().getTodayCount("watch_ad_get_cash")
            (layout.amount as Label).setText(MathUtils.clamp(leftTimes, 0, 5))
            if (leftTimes > 0) {
                val adReady = AdManager.isAdReady()
                if (!adReady) {
                    (layout.noAd as Actor).setVisible(true)
                } else {
                    (layout.reminder as Actor).setVisible(true)
                    (layout.watchAd as Actor).setVisible(true)
                }
            } else {
                (layout.timesGroup as Actor).setVisible(false)
                scheduleAutoHide()
            }
        }

    }

    /**
     * Paid coin row that keeps produceId and count as properties and takes its price from
     * BillingService.priceOf, like the pack rows. flag 1 and 2 choose the popular and best-deal
     * tags, and any other value hides tagGroup.
     */
    inner class BuyCoinLine(type: BuyCoinType) : ShopLine() {
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        lateinit var layout: BuyItemLayout

        val produceId = type.produceId
        val count = type.count
        init {
            val imageName = type.imageName
            val priceText = BillingService.priceOf(produceId, "$" + type.price)
            UiBinder.bind(this, "buyCoinLine")
            layout = BuyItemLayout(1)
            layout.bindViews(this)

            layout.itemImage.setDrawable(ActorUtils.drawableOf(imageName))
            layout.countLabel.setText("x " + NumberFormat.format(7, count))
            layout.priceButton.setText(priceText)

            when (type.flag) {
                1 -> {
                    layout.tagGroup.setVisible(true)
                    layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
                }
                2 -> {
                    layout.tagGroup.setVisible(true)
                    layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
                }
                else -> {
                    layout.tagGroup.setVisible(false)
                }
            }

            layout.priceButton.addListener(BuyCoinClickListener(this))
        }

    }

    /**
     * Paid cash row whose button shows type.price as plain text, with no "$" and no BillingService
     * lookup. popular is checked before best, so a type with both set gets the most popular tag.
     */
    inner class BuyCashLine(type: BuyCashType) : ShopLine() {
        val dialog: BuyCoinDialog
            get() = this@BuyCoinDialog

        lateinit var layout: BuyItemLayout

        val cashType = type
        val count = type.count
        init {
            val imageName = type.imageName
            val priceText = "" + type.price
            UiBinder.bind(this, "buyCashLine")
            layout = BuyItemLayout(1)
            layout.bindViews(this)

            layout.itemImage.setDrawable(ActorUtils.drawableOf(imageName))
            layout.countLabel.setText("x " + NumberFormat.format(7, count))
            layout.priceButton.setText(priceText)

            if (type.popular) {
                layout.tagGroup.setVisible(true)
                layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
            } else if (type.best){
                layout.tagGroup.setVisible(true)
                layout.tagLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
            } else {
                layout.tagGroup.setVisible(false)
            }

            layout.priceButton.addListener(BuyCashClickListener(this))
        }

    }

    /**
     * Runs as onFinished for both fly effects and does not hide anything itself. It queues a 0.5
     * second delay on the dialog, after which FinishHideRunnable refreshes the items, flushes the
     * save and calls resetAfterReward, which hides progressImage and turns touch back on.
     */
    class HideAfterDelay(private val dialog: BuyCoinDialog) : Runnable {
        class FinishHideRunnable(private val hide: HideAfterDelay) : Runnable {
            override fun run() {
                val d: BuyCoinDialog = hide.dialog
                d.refreshItems()
                SaveManager.flush()
                resetAfterReward(d)
            }
        }

        override fun run() {
            val d: BuyCoinDialog = dialog
            val action: SequenceAction = Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(FinishHideRunnable(this))
            )
            d.addAction(action)
        }
    }

    /**
     * Coins fly from the anchor's centre to the title bar's coin icon. CoinSpawner.split splits count into
     * per-coin amounts. Each collected coin adds its own amount, so the bar ends up showing the
     * full count.
     */
    fun flyCoinsFromActor(count: Int, anchor: Actor) {
        // The start point is the anchor's centre in stage coordinates, because the effect is added
        // to the stage rather than to the dialog.
        val startWorld = anchor.localToStageCoordinates(
            Vector2(
                anchor.getWidth() / 2f, anchor.getHeight() / 2f
            )
        )

        val targetWorld = titleBar.getIconCenter()

        val amounts = CoinSpawner.split(count)

        // One sprite is created per split amount, so the number of coins flown is amounts.size,
        // not count.
        val fly: CoinSpawner = CoinFlyEffectCounted(amounts.size)
        fly.staggerDelay = 0.1f
        fly.moveDuration = 0.3f
        fly.spreadRadius = 50f
        fly.startPosition = startWorld
        fly.targetPosition = targetWorld

        fly.listener = object : CoinSpawner.CoinListener {
            override fun onCoinCollected(index: Int) {
                AudioPlayer.playSound("common/sound.coin")
                if (titleBar != null) titleBar.addAmount(amounts[index].toLong())
            }
        }

        fly.onFinished = HideAfterDelay(this)

        getStage().addActor(fly)
        fly.start()
    }

    /**
     * Shows the pack container, hides the cash container and notifies the pack tab's group; used
     * at start for tab 0 and by the pack tab's click.
     */
    fun showPackTab() {
        layout.tertiaryGroup.setVisible(true)
        (layout.primaryLabel as Group).setVisible(false)
        packTab.notifyGroup()
    }

    /**
     * Does nothing while the dialog has no stage. The button group is pinned to the stage top and
     * primaryGroup to the bottom, and both content groups then run from primaryGroup's top edge up
     * to the button group's y. For example, a top edge at 200 and a button y of 1100 give a height
     * of 900. The scroll panes are resized last because initUI sized them before this stretch.
     */
    override fun postProcessUI() {

        val stage = getStage()
        if (stage == null) return

        ActorUtils.alignToStage((layout.starOrSettingButton as Group), stage, Align.top)
        ActorUtils.alignToStage(layout.primaryGroup, stage, Align.bottom)

        layout.tertiaryGroup.setY(layout.primaryGroup.getY(Align.top))
        (layout.primaryLabel as Group).setY(layout.primaryGroup.getY(Align.top))

        layout.tertiaryGroup.setHeight((layout.starOrSettingButton as Group).getY() - layout.tertiaryGroup.getY())
        (layout.primaryLabel as Group).setHeight((layout.starOrSettingButton as Group).getY() - (layout.primaryLabel as Group).getY())
        packScroll.setSize(layout.tertiaryGroup.getWidth(), layout.tertiaryGroup.getHeight())
        cashScroll.setSize((layout.primaryLabel as Group).getWidth(), (layout.primaryLabel as Group).getHeight())
    }

    companion object {
        const val DEFAULT_MODE = 0

        fun resetAfterReward(d: BuyCoinDialog) {
            d.layout.progressImage.setVisible(false)
            d.setCanTouch(true)
        }

        /**
         * Cash version of flyCoinsFromActor: it starts from the centre of the given image, flies
         * to actionBar's icon with CoinFlyEffectSized, and hands collection to CashCollectListener
         * with the split amounts. It uses the same timing values and the same HideAfterDelay
         * finish.
         */
        fun flyCoinsFromImage(d: BuyCoinDialog, count: Int, dstImageVector: Image) {
            val startWorld = dstImageVector.localToStageCoordinates(
                Vector2(
                    dstImageVector.getWidth() / 2f, dstImageVector.getHeight() / 2f
                )
            )

            val targetWorld: Vector2? = d.actionBar.getIconCenter()

            val amounts = CoinSpawner.split(count)

            val fly: CoinSpawner = CoinFlyEffectSized(amounts.size)
            fly.staggerDelay = 0.1f
            fly.moveDuration = 0.3f
            fly.spreadRadius = 50f
            fly.startPosition = startWorld
            fly.targetPosition = targetWorld

            fly.listener = CashCollectListener(d, amounts)

            fly.onFinished = HideAfterDelay(d)

            d.getStage().addActor(fly)
            fly.start()
        }
    }
}
