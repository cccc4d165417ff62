/*
 * Holds three lottery result values and formats them for logging.
 */
package app.lottery;

public final class LotteryResult {
    public int result1;

    public int result2;

    public int result3;

    /**
     * With 1, 2 and 3 this gives LotteryResult{result1=1, result2=2, result3=3}.
     */
    @Override
    public final String toString() {
        int i = this.result1;
        int j = this.result2;
        int k = this.result3;
        StringBuilder currIndex = new StringBuilder();
        currIndex.append("LotteryResult{result1=");
        currIndex.append(i).append(", result2=").append(j);
        currIndex.append(", result3=").append(k);
        currIndex.append("}");
        return currIndex.toString();
    }
}
