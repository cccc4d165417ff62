package app.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base group of the shop lines, reward items and the tip popup. Each subclass binds its own
 * layout into itself and sets its size; nothing more is shared.
 */
public class ShopLine extends Group {
}
