package shop

import app.core.AudioPlayer
import app.player.AdManager
import app.player.MessageUtils
import app.player.PlayerProfile
import app.player.SaveManager
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.lorrolix.common.LorroLix
import ui.promo.RewardDialog
import widget.CoinSpawner

/**
 * Asks the store for a product while the button and the dialog take no touches. Only the store's
 * "paid" answer runs onPaid; a refusal shows a message. Without a store nothing answers, and the
 * dialog stays locked as the shop page does.
 */
fun purchase(dialog: BuyCoinDialog, button: Actor, productId: String, onPaid: Runnable) {
    // The button and the dialog are locked before the store is asked, so a second tap cannot start
    // another purchase.
    button.touchable = Touchable.disabled
    dialog.layout.progressImage.isVisible = true
    dialog.setCanTouch(false)
    // With no billing service this whole call is skipped, and nothing below unlocks the button or
    // the dialog.
    LorroLix.billingService?.launchPurchaseFlow2(productId) { data ->
        Gdx.app.postRunnable {
            button.touchable = Touchable.enabled
            // The button and dialog are unlocked before the branch, so this runs on both paid and
            // refused answers.
            BuyCoinDialog.resetAfterReward(dialog)
            if (data.result) {
                onPaid.run()
            } else {
                MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), dialog.stage)
            }
        }
    }
}

/** Rebuilds the lines once the free ads of the day are used up. */
class AdLimitReachedTask(val dialog: BuyCoinDialog) : Runnable {
    override fun run() {
        dialog.refreshShopItems()
    }
}

/** Buys a pack; paid, its rewards are shown in the reward dialog. */
class BuyPackClickListener(val line: BuyCoinDialog.BuyPackLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        // On success the rewards are shown first, then the line is marked purchased and the lines
        // are rebuilt.
        purchase(line.dialog, line.packLayout.buyButton, line.packType.produceId, Runnable {
            val rewards = RewardDialog().build(line.dialog.stage) as RewardDialog
            rewards.setRewards(line.rewards)
            line.onPurchased()
            line.dialog.refreshShopItems()
        })
    }
}

/** Buys the removal of ads; paid, no banner or interstitial is shown any more. */
class RemoveAdClickListener(val line: BuyCoinDialog.RemoveAdLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        purchase(line.dialog, line.layout.buyButton, BuyCoinType.removeAd.produceId, Runnable {
            // Ads stop at once, and the removeAd flag is saved so they stay off after a restart.
            AdManager.requestAd(false)
            GameHolder.get().setShowBannerBg(false)
            PlayerProfile.getInstance().playerData.removeAd.set(1)
            SaveManager.save()
            line.dialog.refreshShopItems()
        })
    }
}

/** Opens the VIP offer; the lines are rebuilt when it closes. */
class BuyVipClickListener(val line: BuyCoinDialog.BuyVipLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        val vip = VipDialog().build(line.dialog.stage) as VipDialog
        vip.setCloseCallback(Runnable { line.dialog.refreshShopItems() })
    }
}

/** Buys coins; paid, they fly to the coin counter. */
class BuyCoinClickListener(val line: BuyCoinDialog.BuyCoinLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        purchase(line.dialog, line.layout.priceButton, line.produceId, Runnable {
            line.dialog.flyCoinsFromActor(line.count, line.layout.itemImage)
        })
    }
}

/** Buys cash with coins: the price leaves the coin counter and the cash flies to the cash one. */
class BuyCashClickListener(val line: BuyCoinDialog.BuyCashLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        val price = line.cashType.price
        // With too few coins nothing is deducted and no coins fly.
        if (PlayerProfile.getInstance().playerData.coins.get() < price) {
            MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_not_enough_coins"), line.dialog.stage)
            return
        }
        // The price is taken off the counter before the coins fly.
        line.dialog.titleBar.addAmount(-price.toLong())
        line.dialog.setCanTouch(false)
        BuyCoinDialog.flyCoinsFromImage(line.dialog, line.count, line.layout.itemImage)
    }
}

/** Adds each landed cash icon's amount to the cash counter. */
class CashCollectListener(val dialog: BuyCoinDialog, val amounts: List<Int>) : CoinSpawner.CoinListener {
    override fun onCoinCollected(index: Int) {
        AudioPlayer.playSound("common/sound.coin")
        // amounts is indexed by the landed icon's index, so it needs one entry for each spawned
        // icon.
        dialog.actionBar.addAmount(amounts[index].toLong())
    }
}

/**
 * Handles an offer dialog's store answer on the render thread: the dialog and its buy button take
 * touches again and the loading image hides; only a paid answer runs onPaid, else a message.
 */
fun offerAnswer(dialog: cn.lorrolix.frame.BaseDialog, button: Actor, loading: Actor, paid: Boolean, onPaid: Runnable) {
    // Everything here runs on the render thread, whichever thread the store answered on.
    Gdx.app.postRunnable {
        dialog.setCanTouch(true)
        button.touchable = Touchable.enabled
        loading.isVisible = false
        if (paid) {
            onPaid.run()
        } else {
            MessageUtils.showMessage(LorroLix.localization.getString("vstring/msg_buy_failed"), dialog.stage)
        }
    }
}

/**
 * The store's answer to the one-time pack: paid, its rewards are shown, the next tier is offered
 * from then on and the dialog closes; else a message, and the dialog can be closed again.
 */
class OncePackPurchaseCallback(val dialog: BuyOncePackDialog) : com.lorrolix.common.LorroLixCallback {
    override fun callback(data: com.lorrolix.common.LorroLixCallback.CallbackData) {
        // Cleared at once on the callback's thread, before the UI work that is posted.
        dialog.purchasing = false
        offerAnswer(dialog, dialog.view.buyButton, dialog.view.tagOrLoadingActor, data.result, Runnable {
            // The tier is raised and saved before the dialog closes, so the next opening offers
            // the next tier.
            dialog.playerData.packTier.increase(1)
            SaveManager.save()
            // The stage is taken before hide, so the reward dialog opens on the same stage.
            val stage = dialog.stage
            dialog.hide(dialog.closeCallback)
            (RewardDialog().build(stage) as RewardDialog).setRewards(dialog.rewardList)
        })
    }
}

/** The store's answer to the discount pack, handled as the one-time pack's without the tier. */
class DiscountPurchaseCallback(val dialog: DiscountPackDialog) : com.lorrolix.common.LorroLixCallback {
    override fun callback(data: com.lorrolix.common.LorroLixCallback.CallbackData) {
        dialog.purchasing = false
        offerAnswer(dialog, dialog.layout.buyButton, dialog.layout.loadingActor, data.result, Runnable {
            SaveManager.save()
            // The stage is taken before hide, so the reward dialog opens on the same stage.
            val stage = dialog.stage
            dialog.hide(dialog.closeCallback)
            (RewardDialog().build(stage) as RewardDialog).setRewards(dialog.rewards)
        })
    }
}

/** The store's answer to the remove-ads offer: paid, ads stop; else a message. */
class RemoveAdsPurchaseCallback(val dialog: BuyRemoveAdsDialog) : com.lorrolix.common.LorroLixCallback {
    override fun callback(data: com.lorrolix.common.LorroLixCallback.CallbackData) {
        dialog.purchasing = false
        offerAnswer(dialog, dialog.view.buyButton, dialog.view.tagOrLoadingActor, data.result, Runnable {
            BuyRemoveAdsDialog.applyRemoveAds(dialog)
        })
    }
}
