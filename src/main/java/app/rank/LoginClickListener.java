/*
 * Click handler for the login prompt on the player's own rank row. It plays the click sound and,
 * only when the player isn't logged in, switches to MenuScreen with willLogin set to true; for a
 * logged-in player the click only plays the sound.
 */
package app.rank;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

import java.util.HashMap;
import java.util.Map;

public final class LoginClickListener extends ClickListener {
	public final RankPage rankPage;

	public LoginClickListener(RankPage rankPage) {
		this.rankPage = rankPage;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		if (!rankPage.playerData.isLoggedIn()) {
			Map<String, Object> params = new HashMap<>();
			params.put("willLogin", true);
			GameHolder.get().goScreen(MenuScreen.class, params);
		}
	}
}
