/*
 * Handles the free coin button: after a click sound it sets the ad source to "shop" and calls
 * showAd with a Runnable. The Runnable stamps lastWatchAdTimeGetCoin, raises today's
 * "watch_ad_get_coins" count used by FreeCoinLine's limit of 5, and flies
 * BuyCoinType.freeCoin.count coins from displayActor to the coin bar.
 */
package shop

import cn.lorrolix.entities.BuyCoinType
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.core.AudioPlayer
import app.player.AdManager
import app.player.PlayerProfile

class FreeCoinClickListener(val line: BuyCoinDialog.FreeCoinLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        AdManager.source = "shop"
        AdManager.showAd(line.getStage(), object : Runnable {
            override fun run() {
                PlayerProfile.getInstance().playerData.lastWatchAdTimeGetCoin.set(
                    System.currentTimeMillis()
                )
                PlayerProfile.getInstance().increaseDailyCount("watch_ad_get_coins")
                val count = BuyCoinType.freeCoin.count
                line.dialog.flyCoinsFromActor(count, line.layout.displayActor as Image)
            }
        }, null)
    }
}
