package model;

/**
 * One step of a guide as guides.xml gives it: the actors it frames (delegateActor, comma
 * separated) and the event that completes it (click, longPress, drag, dragTo, dragToDrag), the
 * frame's padding, the finger's offset and motion, the text key and its height, and the delay
 * before it shows.
 */
public final class GuideStep {
	/**
	 * A field left out of a step keeps the Java default (0, null or false), so missing padding or
	 * offsets are zero.
	 */
	public float paddingTop;
	public float paddingBottom;
	public float paddingLeft;
	public float paddingRight;
	public float fingerOffsetX;
	public float fingerOffsetY;
	public float dragToOffsetX;
	public float dragToOffsetY;
	public float dragRangeX;
	public float dragRangeY;
	public String textKey;
	public float textY;
	public float delay;
	public String delegateActor;
	public String dragToActor;
	public String eventType;
	public boolean showFinger;
	public boolean canSkip;
	public boolean showConfirm;
	public String id;
	public String checker;
}
