/*
 * Plain holder of nine public scene2d references, eight Groups and one Image, with no binding
 * logic; callers assign and read the fields directly.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class GroupHolder {
    public Group groupC;
    public Group groupD;
    public Group groupE;
    public Group groupF;
    public Group groupG;
    public Group groupH;
    public Group groupA;
    public Image image;
    public Group groupB;
}
