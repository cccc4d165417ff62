package leaderboard;

/**
 * The level's badge: the ranking stars a win of the level would add.
 */
public final class RankBadgeItem extends RankBadge {
    public final int stars;

    public RankBadgeItem(int stars) {
        super("rankBadgeItem");
        this.stars = stars;
    }

    @Override
    public void updateLabel() {
        // Shown with a plus sign: 3 stars reads "+3".
        countLabel.setText("+" + stars);
    }
}
