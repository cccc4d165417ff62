package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of the level list screen.
 */
public final class LevelScreenUI {
	/**
	 * Null until the screen assigns its actors.
	 */
	public Label title;
	public Group contentGroup;
	public ImageButton back;
}
