/*
 * Open coin spawner whose coins are actors loaded from the "cash" layout.
 */
package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import app.core.UiBinder

open class CoinFlyEffectSized(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        return UiBinder.load("cash")
    }
}
