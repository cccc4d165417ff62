/*
 * Shows a one-time purchase pack whose type depends on the player's packTier. initProperties picks
 * the pack and fills the lateinit fields buttonText, rewardList and packType. initUI reads those
 * fields, so they must be set first or access throws. A buy click locks the dialog and starts the
 * billing flow with an OncePackPurchaseCallback, and the close button is ignored while that
 * purchase is marked in progress.
 */
package shop

import reward.RewardEntry
import service.BillingService
import app.core.AudioPlayer
import app.player.NumberFormat
import app.player.PlayerProfile
import app.ui3.BoosterBinder
import app.core.StringUtils
import cn.lorrolix.entities.BuyPackType
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.reward.RewardType
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.lorrolix.common.LorroLix
import app.data.PlayerData
import java.text.SimpleDateFormat
import reward.RewardTables

class BuyOncePackDialog : EUIDialog() {
    companion object {
        const val DEFAULT_PACK: Int = 0

        fun getCloseCallback(arg: BuyOncePackDialog): Runnable {
            return arg.closeCallback
        }
    }

    val view = BoosterBinder(1)
    /**
     * Becomes true when the buy button is clicked; while it is true the close listener returns
     * early.
     */
    var purchasing: Boolean = false
    lateinit var buttonText: String
    lateinit var rewardList: ArrayList<RewardEntry>
    lateinit var packType: BuyPackType
    lateinit var playerData: PlayerData
    override fun bindCommonListeners() {
        // The base class finds "close" in the bindCommonListeners this override replaces.
        close = findActor("close")
        // close event
        close.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (this@BuyOncePackDialog.purchasing) {
                    return
                }
                AudioPlayer.playSound("common/sound.button.click")
                this@BuyOncePackDialog.hide(getCloseCallback(this@BuyOncePackDialog))
            }
        })
    }

    override fun bindListeners() {
        view.buyButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")

                val callback = OncePackPurchaseCallback(this@BuyOncePackDialog)

                // Greys and disables the buy button, shows the loading image and blocks dialog
                // touches before the flow starts, so a second tap cannot launch a duplicate
                // purchase.
                view.buyButton.background.color = Color.LIGHT_GRAY
                view.buyButton.touchable = Touchable.disabled
                (view.tagOrLoadingActor as Image).isVisible = true
                purchasing = true
                this@BuyOncePackDialog.setCanTouch(false)

                // 尝试进行购买
                val billingService = LorroLix.billingService
                if (billingService != null) {
                    // produceId of the pack chosen in initProperties identifies the product to
                    // buy.
                    billingService.launchPurchaseFlow2(packType.produceId, callback)
                }
            }
        })
    }

    override fun getPageConfigPath(): String {
        return "ui/dialog/buy/buy_once_pack_dialog.xml"
    }

    override fun initProperties() {
        playerData = PlayerProfile.getInstance().playerData

        //根据阶段数量，选择要购买的礼包
        if (playerData.packTier.get() == 0) {
            packType = BuyPackType.pack_beginner
        } else if (playerData.packTier.get() == 1) {
            packType = BuyPackType.pack_advanced
        } else {
            packType = BuyPackType.pack_honor
        }

        // The second argument is a dollar sign followed by packType.price.
        buttonText = BillingService.priceOf(packType.produceId, "$" + packType.price)
        // The reward entries for this pack; initUI sums them per reward type for the labels.
        rewardList = RewardTables.getShopPackRewards(packType)
    }

    override fun initUI() {
        view.bindViews(this)

        //标题
        view.titleLabel.setText(LorroLix.localization.getString(packType.nameKey))
        val tag = packType.off
        view.tagLabel.setText(tag)

        //按键价格
        val buyButton = view.buyButton
        buyButton.setText(buttonText)

        // The shown count starts at 30000 and grows by one for every 120 seconds since the parsed
        // reference time; one day later that adds 86400 / 120 = 720, giving 30720. If parsing
        // fails, the exception is printed and the count stays 30000.
        var people = 30000
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd mm:hh:ss")
            val date = sdf.parse("2024-11-20 00:00:00")
            people += ((System.currentTimeMillis() - date.time) / 1000 / 120).toInt()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        view.hintLabel.setText(
            LorroLix.localization
                .format("vstring/label_people_choice", people.toString() + "")
        )

        val rewardList = this.rewardList
        //奖励
        val coinLabel = view.coinLabel
        // Each label shows "x " plus the total of that reward type in rewardList.
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewardList, RewardType.coin).toLong(), coinLabel)

        val boosterALabel = view.boosterALabel
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewardList, RewardType.boosterA).toLong(), boosterALabel)

        val boosterBLabel = view.boosterBLabel
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewardList, RewardType.boosterB).toLong(), boosterBLabel)

        // Cash is formatted through NumberFormat instead of setCountText.
        view.cashLabel.setText(
            "x "  + NumberFormat.format(
                7,
                RewardTables.getRewardCount(rewardList, RewardType.cash)
            )
        )

        val energyLabel = view.energyLabel
        StringUtils.setCountText("x ", RewardTables.getRewardCount(rewardList, RewardType.energy).toLong(), energyLabel)
    }
}
