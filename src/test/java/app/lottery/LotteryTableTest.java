package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.core.HeadlessGdx;
import cn.lorrolix.lottery.LotteryRewardType;
import slot.SlotView;

/** The lottery's preset table and its reels: the rows of configs/lottery.txt win, a reel settles on its result. */
public class LotteryTableTest {
	@BeforeClass
	public static void start() {
		HeadlessGdx.start();
	}

	@Test
	public void listedSpinsWinTheirRowAndOthersCanOnlyLose() {
		LotteryConfig config = LotteryConfig.getInstance();
		assertEquals(LotteryRewardType.key.ordinal(), (int) config.rewards.get(0));
		assertEquals(LotteryRewardType.cash.ordinal(), (int) config.rewards.get(3));
		assertNull(config.rewards.get(1));
		for (int i = 0; i < 100; i++) {
			assertTrue(LotteryConfig.pickRandomExcept(LotteryRewardType.key.ordinal()) != LotteryRewardType.key.ordinal());
		}
	}

	@Test
	public void aReelSpinsThenStopsOnItsResult() {
		SlotView reel = new SlotView(170, 200);
		for (LotteryRewardType type : LotteryRewardType.values()) {
			reel.setResult(type.ordinal());
			assertEquals(1, reel.state);
			for (int frame = 0; frame < 1000 && reel.state == 1; frame++) {
				reel.act(1 / 60f);
			}
			assertEquals(2, reel.state);
			assertEquals(type.ordinal(), reel.getResult());
			assertEquals(0, reel.symbols[type.ordinal()].getY(), 0.001f);
		}
	}
}
