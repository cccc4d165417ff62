package app.guide;

/**
 * A guide's precondition, named by the guide's checker attribute: the guide shows only when check
 * is true, and afterCheck runs then.
 */
public abstract class BaseChecker {
	/**
	 * Built by reflection, so a checker needs a no-argument constructor.
	 */
	public abstract boolean check();

	/**
	 * Runs only after check has returned true.
	 */
	public abstract void afterCheck();
}
