/*
 * Click handler for menu buttons: it plays the click sound, sets the one-shot touch animation,
 * then passes the animation that was playing before to playAnimationSimple as a loop.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.core.StringUtils;
import app.ui3.MenuButtonWidgets;
import app.widgets.SpineActor;

/**
 * 菜单界面按钮点击监听器.
 */
public final class MenuButtonClickListener extends ClickListener {

    public final MenuButton owner;

    public MenuButtonClickListener(MenuButton owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float xx, float yy) {
        AudioPlayer.playSound("common/sound.button.click");

        MenuButtonWidgets view = this.owner.view;

        // Read before setAnimation replaces it; a missing name falls back to idle so the loop is
        // never empty.
        String lastAnimationName = ((SpineActor) view.spine).getCurrentAnimationName();
        if (StringUtils.isEmpty(lastAnimationName)) {
            lastAnimationName = "idle";
        }
        ((SpineActor) view.spine).setAnimation("touch", false);
        ((SpineActor) view.spine).playAnimationSimple(lastAnimationName, true);
    }

}
