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

import java.util.HashMap;

/**
 * Builds scene2d actions from action files: "action_common/ToastDialogShow" is read from
 * action_common/ToastDialogShow.xml. Each element names an ActionType and holds its values as
 * attributes (x, y, duration, rotation, alpha, count, visible, touchable); sequence, parallel,
 * repeat and forever hold their child actions.
 */
public final class ActionLoader {
	public static final HashMap<String, ActionDefine> defines = new HashMap<>();

	private ActionLoader() {
	}

	/**
	 * Adds the named action to the actor.
	 */
	public static void run(Actor actor, String name) {
		actor.addAction(load(name));
	}

	public static Action load(String name) {
		ActionDefine define = defines.get(name);
		if (define == null) {
			define = parse(new XmlReader().parse(Gdx.files.internal(name + ".xml")));
			define.id = name;
			defines.put(name, define);
		}
		return build(define);
	}

	private static ActionDefine parse(XmlReader.Element element) {
		ActionDefine define = new ActionDefine();
		define.actionType = ActionDefine.ActionType.valueOf(element.getName());
		ObjectMap<String, String> attributes = element.getAttributes();
		if (attributes != null) {
			for (ObjectMap.Entry<String, String> attribute : attributes) {
				define.props.put(attribute.key, attribute.value);
			}
		}
		for (int i = 0; i < element.getChildCount(); i++) {
			define.actions.add(parse(element.getChild(i)));
		}
		return define;
	}

	private static float value(ActionDefine define, String name) {
		Float value = define.getFloat(name);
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
				return Actions.repeat((int) value(define, "count"), build(define.actions.get(0)));
			case forever:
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
				return Actions.visible(Boolean.parseBoolean(define.getString("visible")));
			case touchable:
				return Actions.touchable(Touchable.valueOf(define.getString("touchable")));
			case removeActor:
				return Actions.removeActor();
			default:
				throw new IllegalArgumentException("action type not supported: " + define.actionType);
		}
	}
}
