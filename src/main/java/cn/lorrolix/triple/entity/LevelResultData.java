/*
 * Mutable per-level counts of plays, successes and failures; the boxed Integer fields stay null
 * until set, and toString prints them as null.
 */
package cn.lorrolix.triple.entity;

public final class LevelResultData {
    public Integer level;
    public Integer playTimes;
    public Integer successTimes;
    public Integer failTimes;

    public LevelResultData() {
        super();
    }

    @Override
    public String toString() {
        return "LevelResultData{level=" + this.level + ", playTimes=" + this.playTimes + ", successTimes=" + this.successTimes + ", failTimes=" + this.failTimes + "}";
    }
}
