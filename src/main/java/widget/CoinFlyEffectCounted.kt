/*
 * Coin spawner whose flying coins are actors loaded from the "coin" layout.
 */
package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import app.core.UiBinder

class CoinFlyEffectCounted(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        return UiBinder.load("coin")
    }
}
