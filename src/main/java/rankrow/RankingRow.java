/*
 * Shows and advances one ranker's row in a PK round. Each frame, act refreshes the score label
 * against the goal for the round's star count. For opponents, a SpeedCalculator timer adds one
 * point per interval and re-sorts the rows; when enough rankers reach the goal, the round ends
 * through setStep(0).
 */
package rankrow;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.ActorUtils;
import app.core.UiBinder;
import game.timing.SpeedCalculator;
import goal.GoalTable;
import rank.Ranker;
import ranking.LevelController;
import ranking.PkRankingData;

/**
 * A player's row on the PK game's ranking strip (template pkRankingRow): rank, head, name and the
 * round's triples against the goal. An opponent's row collects a triple each time its timer runs
 * out; once the round's places are all taken by opponents, the player has lost the round.
 */
public class RankingRow extends Group {
	public final Ranker ranker;
	public final LevelController session;
	public final Label rankLabel;
	public final Image background;
	public final Label scoreLabel;
	public SpeedCalculator speedCalculator;

	public RankingRow(Ranker ranker, LevelController session) {
		this.ranker = ranker;
		this.session = session;
		UiBinder.bind(this, "pkRankingRow");
		rankLabel = findActor("rankLabel");
		background = findActor("bg");
		scoreLabel = findActor("scoreLabel");
		String name = ranker.user.user.getDisplayName();
		((Label) findActor("nameLabel")).setText(name == null ? "" : name);
		String head = "common/" + ranker.user.user.getHeadPicFileName();
		// With no such region, the head image keeps the template's drawable.
		if (ActorUtils.hasRegion(head)) {
			((Image) findActor("headImg")).setDrawable(ActorUtils.drawableOf(head));
		}
		// Only opponents get a timer; the player's own row never scores in act.
		if (!ranker.isSelf) {
			speedCalculator = new SpeedCalculator(this, (PkRankingData) session.getGameData());
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		PkRankingData data = (PkRankingData) session.getGameData();
		int goal = GoalTable.getGoal(data.starCount);
		scoreLabel.setText(ranker.getScore(true) + "/" + goal);
		SpeedCalculator timing = speedCalculator;
		// Opponents collect only while the round runs: started, and not held by an animation or dialog.
		if (timing == null || !timing.active || !data.started || data.animating || data.swapping) {
			return;
		}
		timing.timer += delta;
		if (timing.timer < timing.interval) {
			return;
		}
		ranker.score++;
		timing.refreshInterval();
		// Rows re-sort after every point so the ranks follow the scores.
		session.rankView.sortRows();
		if (ranker.score >= goal) {
			// The timer stops at the goal, so this opponent's score never passes it here.
			timing.active = false;
			int finished = 0;
			for (Ranker other : data.rankers) {
				if (other.score >= goal) {
					finished++;
				}
			}
			// Example: with a passing count of 3 and two rankers already at the goal, this
			// opponent makes 3 and setStep(0) ends the round.
			if (finished >= GoalTable.getPassing(data.starCount)) {
				session.setStep(0);
			}
		}
	}
}
