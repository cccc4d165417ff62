/*
 * Gives a menu button with the btnHome skin and the home string.
 */
package game.mainmenu;

public final class HomeButton extends MainMenuButton {

    public HomeButton () {
        super("btnHome", "vstring/menu_home");
    }
}
