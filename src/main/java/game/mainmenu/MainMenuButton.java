/*
 * Gives a menu button made of a bound layout: a label, a secondary image and a Spine icon.
 * setExpanded opens or closes it by playing Spine animations, moving its parts and tweening its
 * width between smallWidth and largeWidth. Every time its size changes, the icon and label are
 * centred again.
 */
package game.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import app.layout.Layoutable;
import app.ui3.AdViewHolder;
import app.core.StringUtils;
import app.core.UiBinder;
import app.widgets.SpineActor;

public class MainMenuButton extends Group implements Layoutable {
    /**
     * primary is the label, secondary is the image, and tertiary is the Spine icon, as the casts
     * below show.
     */
    public final AdViewHolder ui;
    /**
     * expanded is the current open state, which setExpanded compares against to ignore repeated
     * calls.
     */
    public boolean expanded;
    /**
     * largeWidth and smallWidth are the target widths setExpanded tweens to when opening and
     * closing. smallWidth is also how far the secondary image moves.
     */
    public float largeWidth, smallWidth;
    
    public MainMenuButton (String buttonSkin, String stringKey ) {
        ui = new AdViewHolder(0);
        UiBinder.bind(this, "MainMenuBtn"); ui.bindActors(this);
        // The label keeps its bound text if the key is null or empty.
        if (StringUtils.isNotEmpty( stringKey)) ((Label) ui.primary).setText(LorroLix.localization.getString(stringKey));
        ((Actor) ui.primary).setVisible(false); ((Actor) ui.secondary).setVisible(false); ((SpineActor) ui.tertiary).setSkin(buttonSkin); ((SpineActor) ui.tertiary).setAnimation("idle", true);
    }
    
    /**
     * Does nothing by default; subclasses override it to update their secondary image.
     */
    @Override public void refresh () { }
    
    @Override public final void sizeChanged () {
        // Skips centring while these actors are still null. Once they are set, every width step of
        // the size tween keeps the icon and label centred.
        if (ui.tertiary != null && ui.primary != null) {
            ((Actor) ui.tertiary).setX(getWidth() / 2, Align.center);
            ((Actor) ui.primary).setX(getWidth() / 2, Align.center);
        }
    }
    
    public final void setExpanded (boolean expanded) {
        // Calling this with the current state does nothing, so the fixed-offset moves are never
        // applied twice.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            ((Actor) ui.tertiary).clearActions(); ((Actor) ui.primary).clearActions(); ((Actor) ui.primary).setVisible(true); clearActions();
            if (expanded) {
                ((SpineActor) ui.tertiary).setAnimation("open", false); ((SpineActor) ui.tertiary).playAnimationSimple("active", true);
                // Icon and label rise 12 units and the badge shifts by smallWidth over 0.1s,
                // while the width grows to largeWidth.
                ((Actor) ui.tertiary).addAction(Actions.moveBy(0, 12f, 0.1f)); ((Actor) ui.primary).addAction(Actions.moveBy(0, 12f, 0.1f));
                ((Actor) ui.secondary).addAction(Actions.moveBy(smallWidth, 0f, 0.1f)); addAction(Actions.sequence(Actions.sizeTo(largeWidth, getHeight(), 0.1f)));
            } else {
                ((SpineActor) ui.tertiary).setAnimation("close", false); ((SpineActor) ui.tertiary).playAnimationSimple("idle", true);
                ((Actor) ui.primary).setVisible(false);
                ((Actor) ui.tertiary).addAction(Actions.moveBy(0, -12f, 0.1f)); ((Actor) ui.primary).addAction(Actions.moveBy(0, -12f, 0.1f));
                // Collapsed width is smallWidth, which undoes the badge shift from expanding.
                ((Actor) ui.secondary).addAction(Actions.moveBy(-smallWidth, 0f, 0.1f)); addAction(Actions.sequence(Actions.sizeTo(smallWidth, getHeight(), 0.1f)));
            }
        }
    }
}
