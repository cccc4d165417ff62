/*
 * Shows the discount pack offer with its reward counts, price and a countdown, and starts its
 * purchase. initProperties computes the price text and reward list that initUI then writes into
 * the bound views. act refreshes the countdown once a second and starts a new period whenever the
 * stored end time is unset or already past. Pressing buy sets purchasing, which makes the close
 * button ignore clicks while the billing flow, with DiscountPurchaseCallback as its callback, is
 * launched.
 */
package shop

import cn.lorrolix.entities.BuyPackType
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.reward.RewardType
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.lorrolix.common.LorroLix
import app.core.AudioPlayer
import core.TimeUtils
import app.player.PlayerProfile
import reward.RewardTables
import app.core.StringUtils
import reward.RewardEntry
import service.BillingService
import views.DiscountPackBinder

class DiscountPackDialog : EUIDialog() {
    var priceText: String? = null
    var rewards: ArrayList<RewardEntry>? = null
    val layout = DiscountPackBinder(0)
    var purchasing = false
    /**
     * Seconds accumulated since the last countdown refresh.
     */
    var timer = 0f

    /**
     * The timer resets to 0 rather than dropping by 1, so any time over a second is discarded:
     * 0.98 plus a delta of 0.03 gives 1.01, which refreshes and restarts at 0.
     */
    override fun act(delta: Float) {
        super.act(delta)
        timer += delta
        if (timer >= 1f) {
            timer = 0f
            val countdownLabel = layout.countdownLabel
            val playerData = PlayerProfile.getInstance().playerData
            var endTime = playerData.discountEndTime.get()
            // An end time of 0 or one already reached both lead to a new end time being written to
            // playerData before the label is updated.
            if (endTime == 0L || endTime - System.currentTimeMillis() <= 0L) {
                // start a new 24 hour countdown
                endTime = 86400000L + System.currentTimeMillis()
                playerData.discountEndTime.set(endTime)
            }
            countdownLabel.setText(TimeUtils.formatDuration(endTime - System.currentTimeMillis()))
        }
    }

    override fun bindCommonListeners() {
        // The base class finds "close" in the bindCommonListeners this override replaces.
        close = findActor("close")
        // Clicks are ignored while purchasing is true, so the dialog cannot be closed from here
        // during a purchase.
        close.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                AudioPlayer.playSound("common/sound.button.click")
                hide(closeCallback)
            }
        })
    }

    override fun bindListeners() {
        // The button is greyed and made untouchable, the loading actor is shown and dialog touch
        // is turned off before the purchase starts; the flow is launched only when
        // LorroLix.billingService is non-null.
        layout.buyButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                val callback = DiscountPurchaseCallback(this@DiscountPackDialog)
                layout.buyButton.label.setColor(Color.LIGHT_GRAY)
                layout.buyButton.setTouchable(Touchable.disabled)
                layout.loadingActor.setVisible(true)
                purchasing = true
                setCanTouch(false)
                val billingService = LorroLix.billingService
                if (billingService != null) {
                    val produceId = BuyPackType.pack_discount.produceId
                    billingService.launchPurchaseFlow2(produceId, callback)
                }
            }
        })
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/buy/buy_discount_pack_dialog.xml"
    }

    /**
     * Computes the values initUI reads: the price text from BillingService.priceOf with the pack's
     * product id and a "$"-prefixed price, and the shop pack rewards of pack_discount.
     */
    override fun initProperties() {
        val packDiscount = BuyPackType.pack_discount
        priceText = BillingService.priceOf(packDiscount.produceId, "$" + packDiscount.price)
        rewards = RewardTables.getShopPackRewards(packDiscount)
    }

    /**
     * Each label shows the count of one reward type from rewards, written by setCountText with an
     * "x " prefix.
     */
    override fun initUI() {
        layout.bindViews(this)
        layout.buyButton.setText(priceText)
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.coin).toLong(), layout.coinLabel)
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterA).toLong(), layout.boosterALabel)
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.boosterB).toLong(), layout.boosterBLabel)
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.cash).toLong(), layout.cashLabel)
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewards, RewardType.energy).toLong(), layout.energyLabel)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
