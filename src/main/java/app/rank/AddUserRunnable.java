/*
 * Holds one matched user and, when run, appends it to the page's matchedUsers list, which
 * PkPage.act counts each frame.
 */
package app.rank;

import players.PkUser;

public final class AddUserRunnable implements Runnable {
    public final PkPage page;
    public final PkUser userEntry;

    public AddUserRunnable(PkPage page, PkUser userEntry) {
        this.page = page;
        this.userEntry = userEntry;
    }

    @Override
    public final void run() {
        PkPage target = this.page;
        target.matchedUsers.add(this.userEntry);
    }
}
