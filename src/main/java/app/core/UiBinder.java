package app.core;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.entry.BaseWidget;
import app.entry.EntryGroupAlt;
import app.layout.ActorFactory;
import app.layout.LayoutParser;

/**
 * Builds actors from the UI-editor layouts. A name ending in ".xml" is the layout's path; any
 * other name is a template, read from ui/template/<name>.xml.
 */
public final class UiBinder {
	private UiBinder() {
	}

	public static String layoutPath(String name) {
		// "dialog" gives "ui/template/dialog.xml".
		return name.endsWith(".xml") ? name : "ui/template/" + name + ".xml";
	}

	/**
	 * Gives the target the size of the layout's root group and adds the root's children to it.
	 */
	public static void bind(Group target, String name) {
		EntryGroupAlt root = LayoutParser.INSTANCE.parseLayout(layoutPath(name));
		// An empty width or height leaves the target's own size.
		if (StringUtils.isNotEmpty(root.width)) {
			target.setWidth(Float.parseFloat(root.width));
		}
		if (StringUtils.isNotEmpty(root.height)) {
			target.setHeight(Float.parseFloat(root.height));
		}
		for (Object child : root.children) {
			// Only the root's size and children carry over; its other attributes are not applied
			// to the target.
			target.addActor(ActorFactory.INSTANCE.createActor((BaseWidget) child, target));
		}
	}

	/**
	 * The layout's root group with its children.
	 */
	public static Group load(String name) {
		// The root has no parent when it is created.
		return (Group) ActorFactory.INSTANCE.createActor(LayoutParser.INSTANCE.parseLayout(layoutPath(name)), null);
	}
}
