/*
 * Side-menu button built from the MainSiderBtn layout: the constructor binds the layout, fills the
 * widgets, sets label text, hides the badge, picks the Spine skin, resets to idle and calls
 * refresh. Subclasses must override refresh, since the base version throws, and use activate or
 * deactivate to switch between the looping active and idle animations.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.layout.Layoutable;

import app.core.StringUtils;
import app.core.UiBinder;
import app.ui3.MenuButtonWidgets;
import app.widgets.SpineActor;

/**
 * 菜单界面左侧的按钮.
 */
public class MenuButton extends Group implements Layoutable {

    public final MenuButtonWidgets view;

    /**
     * 菜单按钮.
     *
     * @param skinName   皮肤名称
     * @param textLabel  提示
     */
    public MenuButton(String skinName, String textLabel) {
        // The widgets must be created before binding, because bindActors fills them.
        view = new MenuButtonWidgets(0);
        UiBinder.bind(this, "MainSiderBtn");
        view.bindActors(this);

        // Only a non-empty key is looked up in the localization table.
        if (StringUtils.isNotEmpty(textLabel)) {
            ((Label) view.label).setText(LorroLix.localization.getString(textLabel));
        }
        ((Image) view.badge).setVisible(false);
        ((SpineActor) view.spine).setSkin(skinName);

        // Starting idle means a refresh that never changes the animation, as in TrophyButton,
        // leaves the button idle.
        deactivate();
        // Calls the subclass refresh while still constructing, before subclass field initializers
        // have run.
        refresh();

        addListener(new MenuButtonClickListener(this));
    }

    @Override
    public void refresh() {
        throw null;
    }

    /**
     * Restarts the active loop only when it is not already playing, so repeated refreshes do not
     * reset it.
     */
    public final void activate() {
        if (!"active".equals(((SpineActor) view.spine).getCurrentAnimationName())) {
            ((SpineActor) view.spine).setAnimation("active", true);
        }
    }

    /**
     * Same guard for idle, so repeated deactivations keep the loop running.
     */
    public final void deactivate() {
        if (!"idle".equals(((SpineActor) view.spine).getCurrentAnimationName())) {
            ((SpineActor) view.spine).setAnimation("idle", true);
        }
    }

}
