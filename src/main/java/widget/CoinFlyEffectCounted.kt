package widget

import com.badlogic.gdx.scenes.scene2d.Actor
import kotlin.jvm.internal.f_2

class CoinFlyEffectCounted(count: Int) : CoinSpawner(count) {
    override fun createCoin(): Actor {
        // Each flying item is the actor built from the "coin" key.
        return f_2.H("coin")
    }
}
