/*
 * Horizontal strip of ranking rows, one per Ranker in the PK data, with the player's own row kept
 * as selfRow. sortRows orders the rows by score, renumbers them, restyles the top three, and
 * slides each row to its slot. It then scrolls the container so the player's row stays in view.
 * The sorting flag refuses a new sort until that scroll ends.
 */
package ranking;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.ActorUtils;
import app.effects.FlyEffectUtil;
import rank.Ranker;
import rankrow.RankingRow;
import rankrow.SelfRankingRow;
import app.game.state.GameLevelHost;

public final class RankingBoard extends Group {

    public final LevelController session;

    public final List<Ranker> rankers;

    public float rowWidth;

    public SelfRankingRow selfRow;

    public final Group container = new Group();

    public final long delayMillis = 1000;

    public long startTime;

    public boolean sorting;

    public ArrayList rows;

    public RankingBoard(GameLevelHost gameState, float width, float height) {
        // The host must be the PK host and its game data a PkRankingData.
        this.session = (LevelController) gameState;
        this.rankers = ((PkRankingData) gameState.getGameData()).rankers;
        setSize(width, height);
        this.rows = new ArrayList();
        for (Ranker ranker : this.rankers) {
            RankingRow row;
            if (ranker.isSelf) {
                SelfRankingRow selfRankingRow = new SelfRankingRow(ranker, this.session);
                row = selfRankingRow;
                this.selfRow = selfRankingRow;
            } else {
                row = new RankingRow(ranker, this.session);
            }
            this.rows.add(row);
        }
        // Needs at least one ranker, because the first row's width is used as the slot width for
        // every row.
        this.rowWidth = ((RankingRow) this.rows.get(0)).getWidth();
        FlyEffectUtil.arrange(this.container, this.rows.size(), 0.0f, 0.0f, (Actor[]) this.rows.toArray(new Actor[0]));
        addActor(this.container);
    }

    public final boolean sortRows() {
        if (this.sorting) {
            return false;
        }
        this.sorting = true;
        // Highest score first, through RankingRowComparator.
        Collections.sort(this.rows, new RankingRowComparator());
        for (RankingRow row : (ArrayList<RankingRow>) this.rows) {
            // The rank is the row's 1-based position in the session's rankView rows.
            int rank = row.session.rankView.rows.indexOf(row) + 1;
            RankingRow buyItemLayout = row;
            ((Label) buyItemLayout.rankLabel).setText(rank);
            Ranker ranker = row.ranker;
            if (!ranker.isSelf) {
                // Other players in places 1 to 3 get the top background and the rest the plain
                // one; the player's own row keeps its background.
                if (rank <= 3) {
                    ((Image) buyItemLayout.background).setDrawable(ActorUtils.drawableOf("pk/rankingBg2"));
                } else {
                    ((Image) buyItemLayout.background).setDrawable(ActorUtils.drawableOf("pk/rankingBg3"));
                }
            }
            float targetX = ((float) this.rows.indexOf(row)) * this.rowWidth;
            // Duration is 1 s per 2000 units of travel, clamped to 0.2–0.4 s. A 600-unit move
            // takes 0.3 s.
            float clamp = MathUtils.clamp(Math.abs(targetX - row.getX()) / 2000.0f, 0.2f, 0.4f);
            if (ranker.isSelf) {
                // The player's row is brought to the front so it slides over the others.
                row.toFront();
            }
            row.addAction(Actions.moveTo(targetX, 0.0f, clamp, Interpolation.pow2Out));
        }
        int selfIndex = this.rows.indexOf(this.selfRow);
        Actor actor = this.container;
        float targetX;
        // Scroll so that the own row stays visible, without passing the right edge
        if (selfIndex > 2) {
            // Puts the player's row in the third visible slot; index 5 gives -3 × rowWidth. The
            // clamp stops the container's right end from passing the board's right edge.
            targetX = (2 - selfIndex) * this.rowWidth;
            if (targetX < getWidth() - actor.getWidth()) {
                targetX = getWidth() - actor.getWidth();
            }
        } else {
            // Rows at index 0 to 2 are already in view, so the container returns to 0.
            targetX = 0.0f;
        }
        // Scroll duration is 1 s per 1200 units, clamped to 0.3–0.6 s. Sorting clears only when
        // this scroll ends, so calls made before then return false.
        actor.addAction(Actions.sequence(Actions.moveTo(targetX, 0.0f, MathUtils.clamp(Math.abs(targetX - actor.getX()) / 1200.0f, 0.3f, 0.6f), Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public final void run() {
                RankingBoard.this.sorting = false;
            }
        })));
        return true;
    }
}
