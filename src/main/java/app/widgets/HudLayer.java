package app.widgets;

import app.game.state.GameLevelHost;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The road level's layer above the board in the effect group, as large as the stage; it takes no
 * touches, so the board under it still does.
 */
public class HudLayer extends Group {
	public HudLayer(GameLevelHost host) {
		setSize(host.getStage().getWidth(), host.getStage().getHeight());
		setTouchable(Touchable.disabled);
	}
}
