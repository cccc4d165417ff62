/*
 * Coin spawner whose coins are actors loaded from the "cash2" layout.
 */
package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import app.core.UiBinder

class CashTwoItem(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        return UiBinder.load("cash2")
    }
}
