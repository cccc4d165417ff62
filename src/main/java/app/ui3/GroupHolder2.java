/*
 * Plain holder for ten scene2d groups and a close image; callers fill and read the public fields.
 */
package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class GroupHolder2 {
	public Group firstGroup;
	public Group secondGroup;
	public Group thirdGroup;
	public Group fourthGroup;
	public Group fifthGroup;
	public Group sixthGroup;
	public Group seventhGroup;
	public Group eighthGroup;
	public Group ninthGroup;
	public Group tenthGroup;
	public Image closeIcon;

}
