/*
 * Two parallel tables in which labels[i] names values[i]; for example, index 3 pairs 5 with
 * 777/x5.
 */
package app.lottery;

public final class RewardTable {
    /** 奖励数值（x1~x10） */
    public static final int[] values = {1, 2, 3, 5, 8, 10};

    /** 奖励标签（与 values 一一对应） */
    public static final String[] labels = {"777/x1", "777/x2", "777/x3", "777/x5", "777/x8", "777/x10"};
}
