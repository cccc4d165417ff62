/*
 * Sells ad removal as a single product, BuyCoinType.removeAd. initProperties loads playerData and
 * the price text, and initUI binds the view and puts that price on the buy button. A buy click
 * locks the dialog and starts the billing flow with a RemoveAdsPurchaseCallback. The companion's
 * applyRemoveAds turns ads off, persists the flag, refreshes the main screen's buttons and closes
 * the dialog.
 */
package shop

import service.BillingService
import app.core.AudioPlayer
import app.player.AdManager
import app.player.PlayerProfile
import app.player.SaveManager
import app.ui3.BoosterBinder
import app.widgets.LabeledButton
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.screens.MainScreen
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.lorrolix.common.LorroLix
import app.data.PlayerData

class BuyRemoveAdsDialog : EUIDialog() {
    val view = BoosterBinder(1)
    /**
     * Set when a purchase starts; while it is true the close button does nothing.
     */
    var purchasing: Boolean = false

    lateinit var buttonText: String
    lateinit var playerData: PlayerData

    override fun bindCommonListeners() {
        // The base class finds "close" in the bindCommonListeners this override replaces.
        close = findActor("close")
        // close event
        close.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (this@BuyRemoveAdsDialog.purchasing) {
                    return
                }
                AudioPlayer.playSound("common/sound.button.click")
                this@BuyRemoveAdsDialog.hide(getCloseCallback(this@BuyRemoveAdsDialog))
            }
        })
    }

    override fun bindListeners() {
        view.buyButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")

                val callback = RemoveAdsPurchaseCallback(this@BuyRemoveAdsDialog)

                // Locks the button and the dialog and shows the loading image before launching, so
                // repeated taps cannot start another purchase.
                view.buyButton.background.color = Color.LIGHT_GRAY
                view.buyButton.touchable = Touchable.disabled
                (view.tagOrLoadingActor as Image).isVisible = true
                purchasing = true
                this@BuyRemoveAdsDialog.setCanTouch(false)

                // 尝试进行购买
                val billingService = LorroLix.billingService
                if (billingService != null) {
                    billingService.launchPurchaseFlow2(
                        BuyCoinType.removeAd.produceId,
                        callback
                    )
                }
            }
        })
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/buy/buy_remove_ads_dialog.xml"
    }

    override fun initProperties() {
        playerData = PlayerProfile.getInstance().playerData

        val buyCoinType = BuyCoinType.removeAd

        // The fallback argument is a dollar sign followed by the removeAd price.
        buttonText = BillingService.priceOf(buyCoinType.produceId, "$" + buyCoinType.price)
    }

    override fun initUI() {
        view.bindViews(this)
        view.buyButton.setText(buttonText)
    }

    companion object {
        /**
         * Reads arg.playerData, so initProperties must already have run on this dialog or the
         * lateinit access throws.
         */
        fun applyRemoveAds(arg: BuyRemoveAdsDialog) {
            AdManager.requestAd(false)
            GameHolder.get().setShowBannerBg(false)
            // The stored removeAd value of 1 is what marks ads as removed (AdManager reads it).
            arg.playerData.removeAd.set(1).flush()
            // Writes the save after the flag is flushed.
            SaveManager.save()

            val mainScreen = GameHolder.get().getCurrScreen()
            // The refresh runs only when the current screen is a MainScreen; for any other screen
            // or null it is skipped.
            if (mainScreen != null && mainScreen is MainScreen) {
                mainScreen.refreshButtonsState()
            }

            // Closes through the same closeCallback the close button uses.
            arg.hide(arg.closeCallback)
        }

        fun getCloseCallback(arg: BuyRemoveAdsDialog): Runnable {
            return arg.closeCallback
        }
    }
}
