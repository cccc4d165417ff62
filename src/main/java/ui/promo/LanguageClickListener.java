/*
 * Switches the game language when an option is tapped. It makes the tapped option the only
 * selected one in its dialog and saves its locale code to the player's settings. It then builds a
 * Locale from that code and the default country, and reloads through the locale loading screen.
 */
package ui.promo;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.data.fields.StringField;
import cn.lorrolix.screens.LoadingLocaleScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import java.util.Locale;

import app.core.AudioPlayer;
import app.player.PlayerProfile;
import ui.promo.LanguageDialog.LanguageOption;

/**
 * 语言点击响应器.
 */
public final class LanguageClickListener extends ClickListener{
	public final LanguageOption item;
	public LanguageClickListener(LanguageOption item){
		this.item = item;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		AudioPlayer.playSound("common/sound.button.click");
		for(LanguageOption option : item.dialog.options){
			option.selected = false;
			option.refresh();
		}
		item.selected = true;
		item.refresh();
		
		StringField languageField = PlayerProfile.getInstance().playerData.language;
		languageField.set(item.define.locale);
		PlayerProfile.getInstance().flushSettings();
		
		LorroLix.localization.b.clear();
		Locale locale = Locale.getDefault();
		if(locale!=null){
			// Keeps the device's country so only the language part changes; for example, a "fr"
			// option on a device defaulting to en_US gives fr_US.
			locale = new Locale(item.define.locale,locale.getCountry());
		}else{
			locale = new Locale(item.define.locale);
		}
		LorroLix.localization.a = locale;
		
		GameHolder.get().setScreen(LoadingLocaleScreen.class);
	}
}
