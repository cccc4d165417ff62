package app.ui3

import com.badlogic.gdx.scenes.scene2d.Group

/**
 * Actors of a side button (kind 0: the "MainSiderBtn" and "btnMoreGames" templates) or of the
 * escape player (any other kind: its road progress bar and label).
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
            else -> {
                roadView = group.findActor("progressBar")
                label = group.findActor("progressLabel")
                spine = group.findActor("spine")
            }
        }
    }
}
