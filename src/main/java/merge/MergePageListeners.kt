package merge

import app.core.AudioPlayer
import app.help.HelpBookDialog
import app.help.SelectRoomDialog
import app.help.UnlockRoomDialog
import app.merge2.MergeProgress
import app.player.PlayerProfile
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import widget.TipPopup

/** btnBook: opens the help book. */
class BookButtonListener(private val page: MergePage) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        HelpBookDialog(page.controller, null).build(page.controller.stage)
    }
}

/**
 * The island progress toolbar: when the next island can be opened it becomes the newest one and
 * the "new island" dialog shows it, then the page moves there; otherwise a tip tells what is
 * missing.
 */
class ToolbarListener(private val page: MergePage) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        val progress = MergeProgress.getInstance()
        // The new island is saved and flushed before the dialog shows; the board moves to it only
        // when the dialog closes.
        if (progress.canAdvanceLevel()) {
            val next = progress.produceSeq + 1
            progress.state.produceSeq.set(next).flush()
            UnlockRoomDialog(next).build(page.controller.stage).setCloseCallback { page.game.rebuildBoard(next) }
        } else {
            val finished = progress.state.finishedRoom.get()
            // Past 7 finished rooms only "coming soon" shows, so levelRequirements is read at
            // index 0 to 6.
            val text = if (finished >= 7) LorroLix.localization.getString("vstring/msg_coming_soon")
            else LorroLix.localization.format("vstring/msg_unlock_level", MergeProgress.levelRequirements[finished])
            // The tip hangs from the top centre of the clicked actor; for a 200 by 80 button that
            // is local (100, 80).
            val top = event!!.listenerActor.localToStageCoordinates(Vector2(event.listenerActor.width / 2, event.listenerActor.height))
            TipPopup.show(text, top.x, top.y, Align.top, page.controller.stage)
        }
    }
}

/** prev: the island before this one. */
class PrevListener(private val page: MergePage) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        // Islands count from 1; on the first one the click does nothing, not even a sound.
        if (page.model.levelIndex > 1) {
            AudioPlayer.playSound("common/sound.button.click")
            page.game.rebuildBoard(page.model.levelIndex - 1)
        }
    }
}

/** next: the island after this one, up to the newest. */
class NextListener(private val page: MergePage) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        // produceSeq is the newest island opened, so nothing past it can be shown.
        if (page.model.levelIndex < MergeProgress.getInstance().produceSeq) {
            AudioPlayer.playSound("common/sound.button.click")
            page.game.rebuildBoard(page.model.levelIndex + 1)
        }
    }
}

/** The island button: opens the island picker. */
class BookPanelListener(private val page: MergePage) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        AudioPlayer.playSound("common/sound.button.click")
        // The picker is told the island shown, which its room taps compare with.
        val dialog = SelectRoomDialog(page.game)
        dialog.selectedLevel = page.model.levelIndex
        dialog.build(page.controller.stage)
    }
}
