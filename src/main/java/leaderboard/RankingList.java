package leaderboard;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import java.util.ArrayList;

import app.core.ActorUtils;
import app.core.UiBinder;
import app.data.PlayerData;
import app.player.PlayerProfile;

/**
 * The star ranking around the player shown in the win dialog: one row per ranked player (rank,
 * name, stars), the player's own row marked and placed by its stars; the list scrolls to keep the
 * own row in view.
 */
public final class RankingList extends Group {

    public final ArrayList<RankingLine> rows = new ArrayList<RankingLine>();

    public RankingLine selfRow;

    /** The rank of the top row: the ranking's skip plus one. */
    public final int firstRank;

    public final Group container = new Group();

    public final ScrollPane scrollPane;

    public RankingList(UserRankingInfo ranking, float width, float height) {
        setSize(width, height);
        PlayerData playerData = PlayerProfile.getInstance().playerData;
        // A skip of 20 makes the top row rank 21.
        this.firstRank = ranking.getSkip() + 1;
        for (SocializeUser user : ranking.getUsers()) {
            // The player's own entry is replaced by the own row, which carries the stars held here.
            if (user.getId() != null && user.getId() == playerData.id.get()) {
                continue;
            }
            // A missing star count ranks as 0.
            rows.add(new RankingLine(user.getDisplayName(), user.getStar() != null ? user.getStar() : 0L, false));
        }
        this.selfRow = new RankingLine(playerData.displayName.get(), playerData.tripleStar.get(), true);
        // The own row goes below every row with at least its stars.
        int index = 0;
        // Stops at the first row with fewer stars, so this needs the server's rows ordered highest
        // first; on a tie the own row goes below.
        while (index < rows.size() && rows.get(index).star >= selfRow.star) {
            index++;
        }
        rows.add(index, selfRow);

        float rowHeight = selfRow.getHeight();
        // Every row uses the own row's height; the container is rows times that tall.
        container.setSize(selfRow.getWidth(), rows.size() * rowHeight);
        for (int i = 0; i < rows.size(); i++) {
            RankingLine row = rows.get(i);
            row.setRank(firstRank + i);
            // Index 0 is at the top: with 5 rows of height 60, row 0 sits at y 240.
            row.setPosition(0, rowY(i));
            container.addActor(row);
        }
        // Drawn last, so its highlight stays over the rows it passes when it moves up.
        selfRow.toFront();

        scrollPane = new ScrollPane(container);
        // Scrolls vertically only.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(width, height);
        addActor(scrollPane);
        // Laid out first so that scrollTo knows the content size.
        scrollPane.layout();
        scrollToSelf();
        // Jumps straight to the scroll position instead of easing there.
        scrollPane.updateVisualScroll();
    }

    /** The y of the row at the given index, the top row first. */
    public float rowY(int index) {
        return container.getHeight() - (index + 1) * selfRow.getHeight();
    }

    /**
     * Moves the own row up past the rows its stars now beat; each passed row goes one rank down.
     */
    public void animateSelfRankUp() {
        int from = rows.indexOf(selfRow);
        int to = from;
        // Only rows with strictly fewer stars are passed; on a tie the own row stays below.
        while (to > 0 && rows.get(to - 1).star < selfRow.star) {
            to--;
        }
        if (to == from) {
            return;
        }
        rows.remove(from);
        rows.add(to, selfRow);
        // Every row from to through from, the own row included, gets a new rank and slides to its
        // y.
        for (int i = to; i <= from; i++) {
            RankingLine row = rows.get(i);
            row.setRank(firstRank + i);
            // The rows slide over 0.4 seconds, easing out.
            row.addAction(Actions.moveTo(0, rowY(i), 0.4f, Interpolation.pow2Out));
        }
        scrollToSelf();
    }

    private void scrollToSelf() {
        int index = rows.indexOf(selfRow);
        // Centres the own row vertically at its new place.
        scrollPane.scrollTo(0, rowY(index), selfRow.getWidth(), selfRow.getHeight(), false, true);
    }

    /**
     * Where flying coins land: the centre of the own row's star count, in stage coordinates.
     */
    public Vector2 getFlyTarget() {
        int index = rows.indexOf(selfRow);
        // Uses rowY, not the row's current y, so the target is where the row ends up even while it
        // slides.
        Vector2 target = new Vector2(selfRow.starLabel.getX() + selfRow.starLabel.getWidth() / 2,
                rowY(index) + selfRow.starLabel.getY() + selfRow.starLabel.getHeight() / 2);
        return container.localToStageCoordinates(target);
    }

    /**
     * One row of the list, from the "leaderboardLine" template: rank (a crown for the top three),
     * name and stars; the own row shows its highlight.
     */
    public static final class RankingLine extends Group {
        public long star;
        public final Label starLabel;
        public final Label rankLabel;
        public final Image crownImg;

        public RankingLine(String name, long star, boolean self) {
            UiBinder.bind(this, "leaderboardLine");
            this.star = star;
            this.starLabel = findActor("levelLabel");
            this.rankLabel = findActor("rankLabel");
            this.crownImg = findActor("crownImg");
            ((Label) findActor("nameLabel")).setText(name != null ? name : "");
            findActor("lightBg").setVisible(self);
            starLabel.setText(String.valueOf(star));
        }

        public void setRank(int rank) {
            // Ranks 1 to 3 show crown1 to crown3 in place of the number.
            boolean crown = rank >= 1 && rank <= 3;
            crownImg.setVisible(crown);
            rankLabel.setVisible(!crown);
            if (crown) {
                crownImg.setDrawable(ActorUtils.drawableOf("leaderboard/crown" + rank));
            }
            // Set even while hidden, so the number is right if the row later loses its crown.
            rankLabel.setText(String.valueOf(rank));
        }
    }
}
