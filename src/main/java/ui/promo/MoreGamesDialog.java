/*
 * A dialog of other games, each a group from the page layout that opens the URL configured for
 * that game when tapped. bindListeners attaches to the groups that initUI stores in views, so
 * initUI has to run first. A "new" badge is shown while the saved flag newGame_BubbleWings reads
 * true. Tapping the group found as "lw" sets that flag to false and hides the badge. Tapping
 * layerMask plays the click sound and closes the dialog with closeCallback.
 */
package ui.promo;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.AudioPlayer;
import app.core.GameConfig;
import app.core.StringUtils;
import app.player.PlayerProfile;
import app.player.UrlOpener;
import app.ui3.GroupHolder;

public final class MoreGamesDialog extends EUIDialog{
	/** groupA to groupH hold the games bf, blw, bsf, bw, dw, lw, pw and tw; image the "new" badge. */
	public final GroupHolder views = new GroupHolder();

	@Override
	public final void initUI() {
		views.groupA = (Group) findActor("bf");
		views.groupB = (Group) findActor("blw");
		views.groupC = (Group) findActor("bsf");
		views.groupD = (Group) findActor("bw");
		views.groupE = (Group) findActor("dw");
		views.groupF = (Group) findActor("lw");
		views.groupG = (Group) findActor("pw");
		views.groupH = (Group) findActor("tw");
		views.image = (Image) findActor("new");
		
		// Defaults to true, so the badge is visible until the flag has been saved as false.
		boolean b = PlayerProfile.getInstance().getSavedBoolean("newGame_BubbleWings", true);
		views.image.setVisible(b);
	}

	@Override
	public final void bindListeners() {
		bindClickListener(layerMask, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});

		bindClickListener(views.groupD, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_bubblewings");
				// A missing or empty URL property leaves the tap with only the click sound; every
				// game entry below uses the same guard.
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupG, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_puzzlewings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupA, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_birdfriends");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupC, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_bubbleshootfruit");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupH, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_tilewings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupF, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_linkwings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
					// Only this entry clears the flag, and only when its URL is present. The badge
					// is then driven by the value read back from the profile rather than a
					// hard-coded false.
					PlayerProfile.getInstance().saveBoolean("newGame_BubbleWings", false, true);
					boolean	b = PlayerProfile.getInstance().getSavedBoolean("newGame_BubbleWings", true);
					views.image.setVisible(b);
				}
			}
		});
		bindClickListener(views.groupB, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_blastwings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupE, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_dominowings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
	}

	@Override
	public final String getPageConfigPath() {
		// Layout file that defines the actors initUI looks up by name.
		return "ui/dialog/common/more_games_dialog.xml";
	}

}
