package app.rank;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;

import app.effects.FlyEffectUtil;
import app.player.PlayerProfile;
import app.triple.TripleLevelTest;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PKGameScreen;
import standin.BackendStandIn;

/** From the hub's PK page in the running game: matching the stand-in's players opens the PK game. */
public class PkStartTest {
	@Test
	public void matchingThirtyTwoPlayersOpensThePkGame() throws Exception {
		TripleLevelTest.startGame();
		final VGame game = GameHolder.get();
		BackendStandIn server = Hub.server();
		try {
			for (int i = 0; i < 40; i++) {
				SocializeUser user = new SocializeUser();
				user.setDisplayName("P" + i);
				Hub.save(user);
			}
			PlayerProfile.getInstance().playerData.tripleLevels.set(50);
			FlyEffectUtil.openScreen(4);
			PkPage page = (PkPage) ((MainScreen) game.getCurrScreen()).getPages().get(4);
			DailyChallengePageTest.click(page.widgets.leftButton);
			for (int i = 0; i < 1200 && !(game.getCurrScreen() instanceof PKGameScreen); i++) {
				Gdx.app.postRunnable(() -> game.render());
				Thread.sleep(25);
			}
			assertTrue(game.getCurrScreen() instanceof PKGameScreen);
		} finally {
			server.stop();
		}
	}
}
