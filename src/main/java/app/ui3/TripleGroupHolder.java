/*
 * Plain holder for left, center and right groups; nothing here fills them.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class TripleGroupHolder {
    public Group leftGroup;
    public Group centerGroup;
    public Group rightGroup;
}
