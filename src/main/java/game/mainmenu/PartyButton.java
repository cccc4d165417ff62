/*
 * Gives a menu button with the btnParty skin and the party string.
 */
package game.mainmenu;

public final class PartyButton extends MainMenuButton {

    public PartyButton () {
        super("btnParty", "vstring/menu_party");
    }
}
