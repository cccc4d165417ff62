/*
 * Builds a dialog for leaving a level from a page config, with its actors bound through
 * QuitDialogViews. Both buttons play the click sound and hide the dialog, but each hands hide a
 * different callback. initUI builds the level's rank badge and, during a win streak, the player's
 * own badge. It lays them out side by side in a new group, which is placed in the badge group and
 * centred there.
 */
package app.dialog

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.core.ActorUtils
import app.core.AudioPlayer
import app.core.UiBinder
import ui.promo.RewardDialogBase
import app.game.state.GameBoard
import app.player.PlayerProfile
import leaderboard.RankBadge
import leaderboard.RankBadgeItem
import leaderboard.RankSelfBadge
import ui.QuitDialogViews
import app.effects.FlyEffectUtil
import app.widgets.LabeledButton

/**
 * Dialog shown when leaving a level; it lists the level's rank badge and, during a win streak, the
 * player's own badge beside it.
 */
class QuitLevelDialog(val gameData: GameBoard) : RewardDialogBase(true) {

    val actors = QuitDialogViews(4)
    /**
     * Runnable handed to hide when the action button is clicked; it stays null unless a caller
     * sets it, and the null is passed on as is.
     */
    @JvmField var closeAction: Runnable? = null

    override fun bindListeners() {
        (actors.actionButton as LabeledButton).addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                hide(closeAction)
            }
        })

        (actors.closeButton as LabeledButton).addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                AudioPlayer.playSound("common/sound.button.click")
                // Unlike the action button, this passes the base class's closeCallback rather than
                // closeAction.
                hide(closeCallback)
            }
        })
    }

    override fun initUI() {
        actors.bind(this)
        val rankBadges = ArrayList<Actor>()
        val badge: RankBadge = RankBadgeItem(gameData.rewardCoins)
        // The badge is bound by its own tag first, then built, then labelled; the self badge below
        // repeats the same three steps in the same order.
        UiBinder.bind(badge, badge.tag)
        badge.initUI()
        badge.updateLabel()
        rankBadges.add(badge)
        // The self badge is added only while the player has a win streak; otherwise the group holds
        // the single level badge.
        if (PlayerProfile.getInstance().playerData.winStreakLevels.get() > 0) {
            val selfBadge = RankSelfBadge()
            UiBinder.bind(selfBadge, selfBadge.tag)
            selfBadge.initUI()
            selfBadge.updateLabel()
            rankBadges.add(selfBadge)
        }
        val group = Group()
        // The count passed is 1 or 2 to match the list, and the badges are spread into the vararg
        // parameter in list order, level badge first.
        FlyEffectUtil.arrange(group, rankBadges.size, 50f, 0f, *rankBadges.toTypedArray())
        (actors.badgeGroup as Group).addActor(group)
        // Centring comes after addActor because the group has no parent to centre in before it is
        // added.
        ActorUtils.centerInParent(group)
    }

    override fun getPageConfigPath() = "ui/dialog/game/quit_level_dialog.xml"

}
