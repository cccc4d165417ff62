package app.ui3

import com.badlogic.gdx.scenes.scene2d.Group

/**
 * Actors of a side button (kind 0: the "MainSiderBtn" and "btnMoreGames" templates), of a dialog's
 * close, no and yes buttons (kind 1), of a locked buy item (kind 2) or of the escape player (any
 * other kind: its road progress bar and label).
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
    var close: Any? = null
    @JvmField
    var no: Any? = null
    @JvmField
    var yes: Any? = null
    @JvmField
    var buy: Any? = null
    @JvmField
    var contentGroup: Any? = null
    @JvmField
    var lock: Any? = null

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
                close = group.findActor("close")
                no = group.findActor("no")
                yes = group.findActor("yes")
            }
            2 -> {
                buy = group.findActor("buy")
                contentGroup = group.findActor("contentGroup")
                lock = group.findActor("lock")
            }
            else -> {
                roadView = group.findActor("progressBar")
                label = group.findActor("progressLabel")
                spine = group.findActor("spine")
            }
        }
    }
}
