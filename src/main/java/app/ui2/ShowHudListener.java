package app.ui2;

import app.core.AudioPlayer;
import app.core.PreferencesUtil;
import app.player.PlayerProfile;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The top bar's time booster: when the player has one, it is used up and the level gets 30
 * seconds more.
 */
public final class ShowHudListener extends ClickListener {
    public final TopBar topBar;

    public ShowHudListener(TopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioPlayer.playSound("common/sound.button.click");
        BoosterType type = BoosterType.boosterAdd30Sec;
        PlayerProfile profile = PlayerProfile.getInstance();
        // Nothing happens while tiles swap or with no booster left; an unset count reads as 0.
        if (topBar.state.swapping || PreferencesUtil.getInt(type.code, 0, profile.gameSettingPrefs) <= 0) {
            return;
        }
        profile.addBoosterCount(type, -1);
        // Speed drops by 30 but never below 0: 20 becomes 0.
        topBar.state.speed = Math.max(0, topBar.state.speed - 30);
    }
}
