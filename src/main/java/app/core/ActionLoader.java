/*
 * Parses each action file once into an ActionDefine tree and caches it by name; every call then
 * builds fresh scene2d actions by walking that tree recursively. Calls that pass values first
 * write them into the tree returned by copy(), so build reads them from there.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.entity.ActionDefine;

import app.motion.ArcMoveToAction;
import app.motion.BezierMoveToAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds scene2d actions from action files: "action_common/ToastDialogShow" is read from
 * action_common/ToastDialogShow.xml. Each element names an ActionType and holds its values as
 * attributes (x, y, duration, rotation, alpha, count, visible, touchable, bendFactor, disY);
 * sequence, parallel, repeat and forever hold their child actions. An element's id attribute names
 * it, so a call can pass values in as "id.attribute" (a runnable's is "id.runnable").
 */
public final class ActionLoader {
	/**
	 * Filled by define() the first time each name is asked for.
	 */
	public static final HashMap<String, ActionDefine> defines = new HashMap<>();

	private ActionLoader() {
	}

	/**
	 * Adds the named action to the actor.
	 */
	public static void run(Actor actor, String name) {
		// Each call builds new action objects, so running the same name on two actors gives them
		// separate actions.
		actor.addAction(load(name));
	}

	/**
	 * Adds the named action to the actor, with the given values put into the actions they name.
	 */
	public static void run(Actor actor, String name, Map<String, Object> values) {
		ActionDefine define = define(name).copy();
		put(define, values);
		actor.addAction(build(define));
	}

	public static Action load(String name) {
		return build(define(name));
	}

	private static ActionDefine define(String name) {
		ActionDefine define = defines.get(name);
		if (define == null) {
			define = parse(new XmlReader().parse(Gdx.files.internal(name + ".xml")));
			// The root's id becomes the file name, so values for the root use it as prefix, e.g.
			// "action_common/ToastDialogShow.duration".
			define.id = name;
			defines.put(name, define);
		}
		return define;
	}

	private static void put(ActionDefine define, Map<String, Object> values) {
		for (Map.Entry<String, Object> value : values.entrySet()) {
			// With id "move", the key "move.duration" matches and substring(4 + 1) stores it as
			// "duration".
			if (value.getKey().startsWith(define.id + ".")) {
				define.props.put(value.getKey().substring(define.id.length() + 1), value.getValue());
			}
		}
		// Recursing reaches every nested define, so an id anywhere in the tree can take values.
		for (ActionDefine child : define.actions) {
			put(child, values);
		}
	}

	private static ActionDefine parse(XmlReader.Element element) {
		ActionDefine define = new ActionDefine();
		// The element name must match an ActionType constant exactly; valueOf throws
		// IllegalArgumentException otherwise.
		define.actionType = ActionDefine.ActionType.valueOf(element.getName());
		define.id = element.getAttribute("id", null);
		ObjectMap<String, String> attributes = element.getAttributes();
		if (attributes != null) {
			for (ObjectMap.Entry<String, String> attribute : attributes) {
				// Every attribute, id included, is stored as a string; put later replaces entries
				// with objects of any type.
				define.props.put(attribute.key, attribute.value);
			}
		}
		for (int i = 0; i < element.getChildCount(); i++) {
			// Children keep document order, which is the order a sequence runs them in.
			define.actions.add(parse(element.getChild(i)));
		}
		return define;
	}

	private static float value(ActionDefine define, String name) {
		Float value = define.getFloat(name);
		// A value that getFloat gives as null counts as 0, so a moveTo without duration finishes
		// at once.
		return value == null ? 0 : value;
	}

	private static Action build(ActionDefine define) {
		float duration = value(define, "duration");
		switch (define.actionType) {
			case sequence:
				SequenceAction sequence = Actions.sequence();
				for (ActionDefine child : define.actions) {
					sequence.addAction(build(child));
				}
				return sequence;
			case parallel:
				ParallelAction parallel = Actions.parallel();
				for (ActionDefine child : define.actions) {
					parallel.addAction(build(child));
				}
				return parallel;
			case repeat:
				// Only the first child is repeated, and count is cut to an int: 2.7 gives 2.
				return Actions.repeat((int) value(define, "count"), build(define.actions.get(0)));
			case forever:
				// Only the first child runs; any further children are ignored.
				return Actions.forever(build(define.actions.get(0)));
			case scaleBy:
				return Actions.scaleBy(value(define, "x"), value(define, "y"), duration);
			case scaleTo:
				return Actions.scaleTo(value(define, "x"), value(define, "y"), duration);
			case moveTo:
				return Actions.moveTo(value(define, "x"), value(define, "y"), duration);
			case moveBy:
				return Actions.moveBy(value(define, "x"), value(define, "y"), duration);
			case rotateTo:
				return Actions.rotateTo(value(define, "rotation"), duration);
			case rotateBy:
				return Actions.rotateBy(value(define, "rotation"), duration);
			case alpha:
				return Actions.alpha(value(define, "alpha"), duration);
			case delay:
				return Actions.delay(duration);
			case visible:
				// Any text other than "true" (in any case), including none, hides the actor.
				return Actions.visible(Boolean.parseBoolean(define.getString("visible")));
			case touchable:
				// The text must be a Touchable constant name (enabled, disabled, childrenOnly);
				// anything else throws.
				return Actions.touchable(Touchable.valueOf(define.getString("touchable")));
			case removeActor:
				return Actions.removeActor();
			case bezinerMoveTo:
				return BezierMoveToAction.moveTo(value(define, "x"), value(define, "y"), value(define, "bendFactor"), false, duration, null);
			case parabolaMoveTo:
				ArcMoveToAction parabola = Actions.action(ArcMoveToAction.class);
				parabola.setPosition(value(define, "x"), value(define, "y"));
				// disY is the height the curve bends toward (its control point's y).
				parabola.bendHeight = value(define, "disY") - value(define, "y");
				parabola.setDuration(duration);
				return parabola;
			case runnable:
				// The prop must hold a Runnable passed in as "id.runnable"; a string from the file
				// fails the cast.
				return Actions.run((Runnable) define.props.get("runnable"));
			default:
				// An ActionType without a case here throws when built.
				throw new IllegalArgumentException("action type not supported: " + define.actionType);
		}
	}
}
