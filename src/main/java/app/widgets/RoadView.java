package app.widgets;

import app.core.ActorUtils;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The road level's move track in the top bar: a row of capacity marks, count of them lit. Each
 * move lights one more; when all are lit the road takes one more cubicle and the track starts
 * again (extend).
 */
public class RoadView extends Group {
	public final int capacity;
	public int count;

	public RoadView(int capacity) {
		this.capacity = capacity;
		// Each mark takes 45 pixels, 40 wide plus a 5-pixel gap, so 6 marks make a 270-wide track.
		setSize(capacity * 45f, 20f);
		setCount(0);
	}

	public void setCount(int count) {
		this.count = count;
		// Every call rebuilds all marks. A count above capacity lights them all, and 0 or less
		// lights none.
		clearChildren();
		for (int i = 0; i < capacity; i++) {
			Image mark = ActorUtils.imageOf(i < count ? "triple/timeBar" : "triple/timeBg");
			mark.setBounds(i * 45f, 0, 40f, 20f);
			addActor(mark);
		}
	}

	/** The road took a cubicle: the track starts again at count. */
	public void extend(int count) {
		setCount(count);
	}
}
