/*
 * Handles taps on a tile in the help dialog. It plays a click sound, then opens that tile's page
 * if its code is in chainedElements; otherwise it runs the action_merge/CommonShark action on the
 * item's lock image.
 */
package app.help

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.core.ActionLoader
import app.core.AudioPlayer

class ShowHelpClickListener(val owner: HelpBookDialog.ElementHelpItem) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        val dialog = owner.dialog
        val model = dialog.model
        val element = owner.element
        if (model.chainedElements.contains(element.code)) {
            dialog.showElementHelp(element)
        } else {
            val image = owner.lockOrDelete
            ActionLoader.run(image, "action_merge/CommonShark")
        }
    }
}
