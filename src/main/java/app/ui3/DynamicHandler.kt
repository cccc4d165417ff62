/*
 * Looks up two named child actors inside a scene2d group and keeps them in untyped fields. The
 * kind passed to the constructor decides which names and actor classes findActors expects. Each
 * call overwrites both fields with the actors found.
 */
package app.ui3

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label

/**
 * Two actors of a small layout (a head frame, a reward icon, a dialog's content, a storage item);
 * kind picks their names.
 */
class DynamicHandler {
	@JvmField
	val kind: Int
	@JvmField
	var first: Any? = null
	@JvmField
	var second: Any? = null

	constructor(kind: Int, extra: Int) {
		this.kind = kind
	}

	/**
	 * findActor searches the group's descendants by name. Each cast throws if the actor is missing
	 * or is of another class, and a field assigned before that failure keeps its new value.
	 */
	fun findActors(toT: Group) {
		when (kind) {
			0 -> {
				first = toT.findActor<Actor>("headFrame") as Image
				second = toT.findActor<Actor>("headImg") as Image
			}
			3 -> {
				second = toT.findActor<Actor>("numLabel") as Label
				first = toT.findActor<Actor>("img") as Image
			}
			1 -> {
				first = toT.findActor<Actor>("contentGroup") as Group
				second = toT.findActor<Actor>("close") as ImageButton
			}
			2 -> {
				first = toT.findActor<Actor>("imgGroup") as Group
				second = toT.findActor<Actor>("lblTitle") as Label
			}
			else -> {
				// Any kind other than 0 to 3, for example 7, lands here: first gets the Image
				// named bg and second the Group named imgGroup.
				second = toT.findActor<Actor>("imgGroup") as Group
				first = toT.findActor<Actor>("bg") as Image
			}
		}
	}
}
