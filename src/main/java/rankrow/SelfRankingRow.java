package rankrow;

import app.core.ActorUtils;
import rank.Ranker;
import ranking.LevelController;

/** The player's own row: its own background; its triples come from the board. */
public final class SelfRankingRow extends RankingRow {
	public SelfRankingRow(Ranker ranker, LevelController session) {
		super(ranker, session);
		// Replaces the background that the super constructor bound from the template.
		background.setDrawable(ActorUtils.drawableOf("pk/rankingBg1"));
	}
}
