package slot;

import cn.lorrolix.lottery.LotteryRewardType;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.ActorUtils;

/**
 * One reel of the lottery: a column of the reward symbols that scrolls when setResult starts
 * it, turns three whole rounds and stops with the chosen symbol in the window. state is 0 before
 * the first spin, 1 while spinning and 2 once stopped.
 */
public class SlotView extends Group {
	public static final int ROUNDS = 3;
	/** Symbols per second. */
	public static final float SPEED = 20f;

	public int state;
	public final Image[] symbols;
	/** How far the reel has scrolled, in symbols; symbol k shows in the window when offset is k. */
	public float offset;
	public float target;

	public SlotView(float width, float height) {
		setSize(width, height);
		LotteryRewardType[] types = LotteryRewardType.values();
		symbols = new Image[types.length];
		for (int i = 0; i < types.length; i++) {
			symbols[i] = new Image(ActorUtils.drawableOf(types[i].image1));
			symbols[i].setSize(width, height);
			addActor(symbols[i]);
		}
		placeSymbols();
	}

	/**
	 * Starts the reel; it stops on the symbol of the given LotteryRewardType index.
	 */
	public void setResult(int result) {
		int n = symbols.length;
		// Snaps the reel to a whole symbol in [0, n) so the target is counted from it.
		int current = Math.round(offset) % n;
		offset = current;
		// Java's % keeps the sign, so the double modulo keeps the last step non-negative. With n =
		// 5, current 3, result 1: step 3, target 3 + 15 + 3 = 21, and 21 % 5 = 1.
		target = current + ROUNDS * n + ((result - current) % n + n) % n;
		state = 1;
	}

	/** The index of the symbol in the window. */
	public int getResult() {
		return Math.round(offset) % symbols.length;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (state != 1) {
			return;
		}
		// At 20 symbols per second, a target 18 symbols ahead takes 0.9 s.
		offset += SPEED * delta;
		if (offset >= target) {
			// Overshoot is dropped: the reel lands exactly on target, wrapped back into [0, n) so
			// the next spin starts small.
			offset = target % symbols.length;
			state = 2;
		}
		placeSymbols();
	}

	private void placeSymbols() {
		int n = symbols.length;
		float h = getHeight();
		for (int i = 0; i < n; i++) {
			// Position of symbol i relative to the window, wrapped into [-1, n-1) symbols.
			float pos = ((i - offset) % n + n) % n;
			// A symbol leaving the window stays just above it, with pos in (-1, 0), so it slides
			// out instead of jumping to the bottom.
			if (pos >= n - 1) {
				pos -= n;
			}
			// Lower pos sits higher: pos 0 fills the window at y 0, and pos 1 sits one height
			// below.
			symbols[i].setY(-pos * h);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The first flush keeps earlier batched draws out of this reel's clip, and the second
		// draws its symbols while the clip is still on.
		batch.flush();
		if (clipBegin()) {
			super.draw(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
	}
}
