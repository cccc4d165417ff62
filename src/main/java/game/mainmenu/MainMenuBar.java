/*
 * Builds the main menu bar with five buttons and four separators. Every frame it lays them out
 * from left to right and slides a shared indicator toward the selected button. Click listeners
 * change selectedButton, and act reads it on the next frame, so the indicator follows without any
 * direct call.
 */
package game.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.layout.Layoutable;
import app.ui3.MenuBarLayout;
import app.core.StringUtils;
import app.core.UiBinder;

public final class MainMenuBar extends Group implements Layoutable {
    /**
     * Holds the buttons by index: 0 shop, 1 leaderboard, 2 home, 3 daily, 4 party. Each index is
     * also stored as the button's user object.
     */
    public MainMenuButton[] buttons;
    /**
     * There is one separator between each pair of neighbouring buttons, so there is one fewer
     * separator than buttons.
     */
    public Actor[] separators;
    public MainMenuButton selectedButton;
    /**
     * Provides the group the buttons are added to, the separator actors and the indicator.
     * bindActors must run before any of them is used.
     */
    public final MenuBarLayout binder = new MenuBarLayout(0);
    
    public MainMenuBar () {
        // Binding comes first because addButton adds each button to binder.group.
        UiBinder.bind(this, "MainMenuBar"); binder.bindActors(this);
        buttons = new MainMenuButton[5];
        MainMenuButton button;
        int index;
        button = new ShopButton(); index = 0; addButton(button, index, "btnShop"); buttons[index] = button;
        button = new LeaderboardButton(); index = 1; addButton(button, index, "btnRank"); buttons[index] = button;
        button = new HomeButton(); index = 2; addButton(button, index, "btnHome"); buttons[index] = button;
        button = new DailyChallengeButton(); index = 3; addButton(button, index, "btnDaily"); buttons[index] = button;
        button = new PartyButton(); index = 4; addButton(button, index, "btnPK"); buttons[index] = button;
        separators = new Actor[4];
        separators[0] = (Image) binder.separator1;
        separators[1] = (Image) binder.separator2;
        separators[2] = (Image) binder.separator3;
        separators[3] = (Image) binder.separator4;
        // Home is selected at start. act(1f) steps the button one second ahead, so its 0.1-second
        // expand tweens finish before the first frame.
        selectedButton = buttons[2];
        selectedButton.setExpanded(true);
        selectedButton.act(1f);
    }
    
    @Override public final void act (float delta) {
        super.act(delta);
        // Lay buttons out left to right, separators centered on each button's right edge
        MainMenuButton left = buttons[0]; left.setX(0);
        separators[0].setX(left.getRight(), Align.center);
        for (int i = 1; i < buttons.length; i++) {
            MainMenuButton right = buttons[i]; right.setX(left.getRight());
            // The last button has no separator after it. With 5 buttons, separators 0 to 3 sit
            // after buttons 0 to 3.
            if (i < buttons.length - 1) separators[i].setX(right.getRight(), Align.center);
            left = right;
        }
        // Slide the indicator toward the selected button without overshooting
        float destX = selectedButton.getX();
        float diff = destX - binder.indicator.getX();
        if (diff != 0) {
            float sign = Math.signum(diff);
            // The indicator moves at 1000 units per second. At a delta of 0.016 the step is 16
            // units, so if the target is 10 units away the indicator overshoots, and the check
            // below clamps it to destX.
            float speed = 1000f * delta;
            float change = sign * speed;
            binder.indicator.moveBy(change, 0f);
            if (change > 0) {
                if (binder.indicator.getX() > destX) binder.indicator.setX(destX);
            } else if (change < 0) {
                if (binder.indicator.getX() < destX) binder.indicator.setX(destX);
            }
        }
    }
    
    @Override public final void refresh () {
        // Passes the refresh on to each button, which updates its own secondary image.
        for (int i = 0; i < buttons.length; i++) buttons[i].refresh();
    }
    
    public final void addButton (MainMenuButton button, int index, String name) {
        // The index is stored as the user object, and the click listener points back at this bar
        // so it can change selectedButton.
        binder.group.addActor(button); button.setUserObject(index);
        button.addListener(new MenuButtonClickListener(this, button));
        // The name is left unchanged when the given name is null or empty.
        if (StringUtils.isNotEmpty( name)) button.setName(name);
    }
}
