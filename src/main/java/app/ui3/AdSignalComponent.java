package app.ui3;

/**
 * Actors of the level-won dialog (ui/dialog/game/triple_success_dialog.xml), filled by the dialog:
 * its groups, labels, the lottery bar's cursor and five multiplier marks, and its buttons.
 */
public final class AdSignalComponent {
    public Object levelLabel;
    public Object rewardStartLabel;
    public Object topGroup;
    public Object bottomGroup;
    public Object infoGroup;
    public Object levelGroup;
    public Object lotteryGroup;
    public Object rankingGroup;
    public Object rewardGroup;
    public Object starGroup;
    public Object watchAdButton;
    public Object cursor;
    public Object n1;
    public Object n2;
    public Object n3;
    public Object n4;
    public Object n5;
    public Object closeButton;
    public Object nextButton;

    public AdSignalComponent() {
    }
}
