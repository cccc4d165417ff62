package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import kotlin.jvm.internal.f_2

open class CoinFlyEffectSized(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        // Each flying item is the actor built from the "cash" key.
        return f_2.H("cash")
    }
}
