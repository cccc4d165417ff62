/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom, so threads never share one
 * generator's state.
 */
package random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.DelegatingRandom

class ThreadLocalRandomSource : DelegatingRandom() {
	/**
	 * Fetched on every call rather than stored, because current() returns the generator of
	 * whichever thread calls it.
	 */
	override fun getDelegate(): Random = ThreadLocalRandom.current()

	public override fun nextDouble(until: Double): Double {
		return ThreadLocalRandom.current()
			.nextDouble(until)
	}

	/**
	 * from is inclusive and until exclusive; ThreadLocalRandom throws IllegalArgumentException
	 * unless from is below until.
	 */
	public override fun nextInt(from: Int, until: Int): Int {
		return ThreadLocalRandom.current()
			.nextInt(from, until)
	}

	public override fun nextLong(until: Long): Long {
		return ThreadLocalRandom.current()
			.nextLong(until)
	}

	public override fun nextLong(from: Long, until: Long): Long {
		return ThreadLocalRandom.current()
			.nextLong(from, until)
	}
}
