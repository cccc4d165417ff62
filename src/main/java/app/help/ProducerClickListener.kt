/*
 * Handles taps on a producer level in the help dialog. It plays a click sound, then opens that
 * producer's page if its code is in movedElements; otherwise it runs the action_merge/CommonShark
 * action on the item's lock image.
 */
package app.help

import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.core.ActionLoader
import app.core.AudioPlayer

class ProducerClickListener(val owner: HelpBookDialog.ProducerHelpItem) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        val dialog = owner.dialog
        val model = dialog.model
        val producer = owner.producer
        if (model.movedElements.contains(producer.code)) {
            dialog.showProducerHelp(producer)
        } else {
            val image = owner.offImage
            ActionLoader.run(image, "action_merge/CommonShark")
        }
    }
}
