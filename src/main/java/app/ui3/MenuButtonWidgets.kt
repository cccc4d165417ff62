package app.ui3

import app.widgets.LabeledButton
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton

/**
 * Actors of a side button (kind 0: the "MainSiderBtn" and "btnMoreGames" templates), of a dialog's
 * close, no and yes buttons (kind 1: first, second, data), of a locked buy item (kind 2: buy, lock,
 * contentGroup in first, second, data) or of the escape player (any other kind: its road progress
 * bar and label).
 */
open class MenuButtonWidgets(
    // Selects which actor names bindActors looks up.
    @JvmField var kind: Int
) {
    @JvmField
    var label: Any? = null
    @JvmField
    var badge: Any? = null
    @JvmField
    var roadView: Any? = null
    @JvmField
    var spine: Any? = null
    @JvmField
    var data: Any? = null
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    /**
     * libGDX returns null for a name that is not found, so a missing actor leaves its field null.
     */
    fun bindActors(group: Group) {
        when (kind) {
            0 -> {
                label = group.findActor("lbName")
                badge = group.findActor("tagImg")
                spine = group.findActor("spine")
            }
            1 -> {
                first = group.findActor<ImageButton>("close")
                second = group.findActor<LabeledButton>("no")
                data = group.findActor<LabeledButton>("yes")
            }
            2 -> {
                first = group.findActor<LabeledButton>("buy")
                data = group.findActor<Group>("contentGroup")
                second = group.findActor<Image>("lock")
            }
            else -> {
                roadView = group.findActor("progressBar")
                label = group.findActor("progressLabel")
                spine = group.findActor("spine")
            }
        }
    }
}
