/*
 * Gives a menu button with the btnLeaderboard skin and the rank string.
 */
package game.mainmenu;

public final class LeaderboardButton extends MainMenuButton {
    
    public LeaderboardButton () {
        super("btnLeaderboard", "vstring/menu_rank");
    }
}
