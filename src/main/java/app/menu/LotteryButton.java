/*
 * Lottery menu button that plays its active animation on every refresh.
 */
package app.menu;

/**
 * 抽奖按钮.
 */
public final class LotteryButton extends MenuButton {

    public LotteryButton() {
        super("lottery", "vstring/menu_lottery");
    }

    @Override
    public void refresh() {
        activate();
    }
}
