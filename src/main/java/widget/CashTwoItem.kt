package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import kotlin.jvm.internal.f_2

class CashTwoItem(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        // Each flying item is the actor built from the "cash2" key.
        return f_2.H("cash2")
    }
}
