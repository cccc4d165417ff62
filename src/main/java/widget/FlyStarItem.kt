/*
 * Coin spawner that flies "flyStar" actors and overrides the move, so each star eases toward its
 * target while shrinking.
 */
package widget

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Align
import app.core.UiBinder

class FlyStarItem(count: Int) : CoinSpawner(count) {
    override fun createMoveAction(dest: Vector2, duration: Float): Action {
        // Movement and scaling run in parallel for the same duration: the star is centered on dest
        // with exp5 easing and ends at 20% of its size.
        val insertedAction: Action = Actions.parallel(
            Actions.moveToAligned(
                dest.x, dest.y, Align.center, duration,
                Interpolation.exp5
            ),
            Actions.scaleTo(0.2f, 0.2f, duration)
        )
        return insertedAction
    }

    override fun createCoin(): Actor {
        return UiBinder.load("flyStar")
    }
}
