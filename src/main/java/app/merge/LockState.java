package app.merge;

/**
 * Marks a locked element (the map's "locks" layer).
 */
public final class LockState {
    /**
     * Both values are fixed at construction; a change needs a new LockState.
     */
    public final int level;
    public final int progress;

    public LockState(int level, int progress) {
        this.level = level;
        this.progress = progress;
    }
}
