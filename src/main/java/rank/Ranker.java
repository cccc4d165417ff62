package rank;

import players.PkUser;

/**
 * One player of a PK game and the triples collected in the current round.
 */
public final class Ranker {
	public final PkUser user;
	public final boolean isSelf;
	/** Triples collected in this round. */
	public int score;

	public Ranker(PkUser user) {
		this.user = user;
		// Copied once; a later change to PkUser.isSelf is not seen here.
		this.isSelf = user.isSelf;
	}

	/**
	 * The triples collected in this round: the rows while the round runs (live) and the round's end
	 * order read the same count.
	 */
	public int getScore(boolean live) {
		return score;
	}
}
