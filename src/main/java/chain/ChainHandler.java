package chain;

import java.util.Map;

/**
 * One step of a rule chain; the chain runs its steps by ascending step number.
 */
public abstract class ChainHandler implements Comparable<ChainHandler> {
	public int step;

	public abstract void handle(Map<String, Object> map, ChainCallback callback);

	@Override
	public int compareTo(ChainHandler other) {
		// Equal steps compare as equal; Integer.compare can't overflow the way subtraction can.
		return Integer.compare(step, other.step);
	}
}
