/*
 * Loads a lazily created, process-wide table of integer pairs from the tab-separated file
 * configs/lottery.txt, and picks random reward type indices. The first line is skipped as a header
 * and blank lines are ignored; each other line maps its first column to its second.
 */
package app.lottery;

import cn.lorrolix.lottery.LotteryRewardType;

import app.core.StringUtils;
import time.TimeConstants;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.util.HashMap;

public final class LotteryConfig {
    public static LotteryConfig instance;

    /** 第一列数值 → 第二列数值 的映射表 */
    public final HashMap<Integer, Integer> rewards = new HashMap<Integer, Integer>();

    /** 从 configs/lottery.txt 加载映射配置（每行两列，以制表符分隔） */
    public LotteryConfig() {
        FileHandle file = Gdx.files.internal("configs/lottery.txt");

        // Any exception while reading is printed and swallowed; rewards then keeps whatever lines
        // were read before it.
        try {
            BufferedReader reader = file.reader(1048576, "UTF-8");
            reader.readLine(); // 跳过标题行
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                if (line.isEmpty()) continue;
                String[] fields = line.split("\t");

                // Missing or empty columns read as 0: 3<tab>50 maps 3 to 50, a lone 3 maps 3 to 0,
                // and <tab>50 maps 0 to 50. A repeated key keeps the value from its last line.
                int winningNumber = fields.length <= 0 || fields[0].isEmpty() ? 0 : StringUtils.toInteger(fields[0]);
                int reward = 1 < fields.length && !fields[1].isEmpty() ? StringUtils.toInteger(fields[1]) : 0;

                rewards.put(winningNumber, reward);
            }
            StreamUtils.closeQuietly(reader);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.path();
            e.getMessage();
            int none = TimeConstants.NONE;
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; later calls return the same
     * object.
     */
    public static synchronized LotteryConfig getInstance() {
        if (instance == null) {
            instance = new LotteryConfig();
        }
        return instance;
    }

    /** 随机返回一个非 excludingType 的 LotteryRewardType 索引 */
    public static int pickRandomExcept(int excludingType) {
        // Candidates are all ordinal indices of LotteryRewardType except excludingType: with four
        // types and excludingType 2 the pool is 0, 1 and 3. An index outside that range excludes
        // nothing.
        Array pool = new Array();
        for (int i = 0; i < LotteryRewardType.values().length; i++) {
            if (i != excludingType) {
                pool.add(Integer.valueOf(i));
            }
        }
        Object pick = pool.random();
        return ((Integer) pick).intValue();
    }
}
