package app.merge2;

import cn.lorrolix.frame.data.fields.IntField;
import merge.level.LevelFieldSet;

/**
 * Merge progress of the player: the newest island, the finished islands, the storage capacity and
 * the saved fields of the island on the board.
 */
public final class MergeState {
    /**
     * Saved fields. produceSeq is the newest island, the one the home page shows.
     */
    public IntField produceSeq;
    public IntField finishedRoom;
    public IntField storageCapacity;
    public LevelFieldSet roomData;
}
