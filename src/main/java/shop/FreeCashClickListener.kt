/*
 * Handles the free cash button: it plays a click sound, sets the ad source to "shop" and calls
 * showAd with a Runnable. The Runnable stamps lastWatchAdTimeGetCash and raises today's
 * "watch_ad_get_cash" count, which FreeCashLine checks against 5. It then flies
 * BuyCashType.freeCash.count from the row's picture to the cash bar through flyCoinsFromImage.
 */
package shop

import cn.lorrolix.entities.BuyCashType
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.core.AudioPlayer
import app.player.AdManager
import app.player.PlayerProfile

class FreeCashClickListener(val line: BuyCoinDialog.FreeCashLine) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        AdManager.source = "shop"
        AdManager.showAd(
            line.getStage(),
            object : Runnable {
            override fun run() {
                PlayerProfile.getInstance().playerData.lastWatchAdTimeGetCash
                    .set(System.currentTimeMillis())
                PlayerProfile.getInstance().increaseDailyCount("watch_ad_get_cash")
                val count = BuyCashType.freeCash.count


                BuyCoinDialog.flyCoinsFromImage(line.dialog, count, line.layout.picture as Image)
            }
        }, null
        )
    }
}
