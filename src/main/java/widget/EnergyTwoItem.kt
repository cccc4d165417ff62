/*
 * Coin spawner whose coins are actors loaded from the "energy2" layout.
 */
package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import app.core.UiBinder

class EnergyTwoItem(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        return UiBinder.load("energy2")
    }
}
