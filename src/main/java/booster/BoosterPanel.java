package booster;

import app.booster.BoosterExplosion;
import app.core.AudioPlayer;
import app.core.PreferencesUtil;
import app.core.UiBinder;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.player.PlayerProfile;
import app.ui2.GameScreen;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import rules.GameRules;

/**
 * The booster panel of a level (layout "boosterPanel"): a slot for the hint and one for the
 * refresh, each named by its booster's code and showing how many of it the player has. A tap on a
 * slot uses the booster on the board while the board takes touches; a booster shows locked below
 * its unlock level, and one the player has none of does nothing. A booster that did its work is
 * taken off the player's count (useBooster).
 */
public class BoosterPanel extends Group implements GameRules {
    public final GameLevelHost host;
    public final GameBoard board;

    public BoosterPanel(GameLevelHost host) {
        this.host = host;
        // The board is read once here; a board the host gets later is not seen.
        this.board = host.getGameData();
        // The layout needs a group named by each booster's code, and each group holds "lock" and
        // "count" actors.
        UiBinder.bind(this, "boosterPanel");
        slot(BoosterType.boosterHint).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                useHint();
            }
        });
        slot(BoosterType.boosterRefresh).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                useRefresh();
            }
        });
        // Runs last, once the bound layout's slots exist.
        setUp();
    }

    /** How many boosters of that type the player has. */
    public static int count(BoosterType type) {
        // Kept in the game settings preferences under the booster's code; 0 when never set.
        return PreferencesUtil.getInt(type.code, 0, PlayerProfile.getInstance().gameSettingPrefs);
    }

    public Group slot(BoosterType type) {
        return findActor(type.code);
    }

    /** Shows each slot's count, or its lock below the booster's unlock level. */
    @Override
    public void setUp() {
        for (BoosterType type : new BoosterType[]{BoosterType.boosterHint, BoosterType.boosterRefresh}) {
            Group slot = slot(type);
            // Below unlockedLevel the lock is shown in place of the count, even when the player
            // holds some.
            boolean locked = board.levelId < type.unlockedLevel;
            slot.findActor("lock").setVisible(locked);
            Label count = slot.findActor("count");
            count.setVisible(!locked);
            count.setText(count(type));
        }
    }

    /** A booster can be used on a board that takes touches, from its unlock level, while the player has one. */
    public boolean canUse(BoosterType type) {
        // filled is cleared while a refresh runs, so taps do nothing until the tiles are dealt
        // again.
        return board.filled && !board.swapping && board.levelId >= type.unlockedLevel && count(type) > 0;
    }

    /** Hint: the board layer's hint controller marks a playable group and uses the booster. */
    public boolean useHint() {
        // Nothing is taken off the count here; that is left to showHint.
        return canUse(BoosterType.boosterHint) && ((GameScreen) host.getCondition()).hintController.showHint();
    }

    /** Refresh: every tile flies out and the tiles are dealt again; the board takes touches after. */
    public boolean useRefresh() {
        if (!canUse(BoosterType.boosterRefresh)) {
            return false;
        }
        // Cleared before the explosion, so canUse refuses every booster until all tiles are dealt
        // again.
        board.filled = false;
        new BoosterExplosion(host).explode(new Runnable() {
            @Override
            public void run() {
                board.filled = true;
            }
        });
        // Counted at once, not when the tiles land, so the slot shows the new count while they
        // fly.
        useBooster(BoosterType.boosterRefresh);
        return true;
    }

    @Override
    public void useBooster(BoosterType type) {
        PlayerProfile.getInstance().addBoosterCount(type, -1);
        // Redraws the counts after the change.
        setUp();
    }
}
