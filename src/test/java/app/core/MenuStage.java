package app.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.desktop.DesktopLauncher;
import app.player.PlayerProfile;
import cn.lorrolix.GoodsSortGame;
import cn.lorrolix.screens.MenuScreen;

/** Starts the game as a returning player up to the title menu, whose stage dialogs are built on. */
public final class MenuStage {
	private static Stage stage;

	private MenuStage() {
	}

	public static synchronized Stage get() {
		if (stage == null) {
			HeadlessGdx.start();
			PlayerProfile.getInstance().playerData.newPlayer.set(false);
			PlayerProfile.getInstance().playerData.consentAccepted.set(true);
			GoodsSortGame game = new GoodsSortGame(new DesktopLauncher());
			game.create();
			for (int frame = 0; frame < 600 && !(game.getCurrScreen() instanceof MenuScreen); frame++) {
				game.render();
			}
			stage = game.getCurrScreen().getStage();
		}
		return stage;
	}

	/** A tap on the actor: touch down and up where it was pressed. */
	public static void click(Actor actor) {
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setPointer(0);
			event.setButton(0);
			actor.fire(event);
		}
	}
}
