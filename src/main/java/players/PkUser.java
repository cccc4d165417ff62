package players;

import cn.lorrolix.restful.entity.SocializeUser;

/**
 * One player of a PK match; isSelf marks the player's own entry.
 */
public final class PkUser {
	public final SocializeUser user;
	/**
	 * Defaults to false. Set it before building a Ranker, which copies it.
	 */
	public boolean isSelf;

	public PkUser(SocializeUser user) {
		this.user = user;
	}
}
