package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import kotlin.jvm.internal.f_2

class EnergyTwoItem(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        // Each flying item is the actor built from the "energy2" key.
        return f_2.H("energy2")
    }
}
