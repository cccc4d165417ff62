package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The actors of the game screen that the screen places itself; the level's host fills the groups.
 */
public final class GameScreenUI {
	/**
	 * Null until the screen assigns its actors.
	 */
	public Group topGroup;
	public Group bottomGroup;
	public Group centerGroup;
	public Image gameBg;
}
