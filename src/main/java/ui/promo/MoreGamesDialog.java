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
	public final GroupHolder views = new GroupHolder();

	@Override
	public final void initUI() {
		// Each group is looked up by its actor name in the page config; a missing name leaves the
		// field null.
		views.groupBirdFriends = (Group) findActor("bf");
		views.groupBlastWings = (Group) findActor("blw");
		views.groupBubbleShootFruit = (Group) findActor("bsf");
		views.groupBubbleWings = (Group) findActor("bw");
		views.groupDominoWings = (Group) findActor("dw");
		views.groupLinkWings = (Group) findActor("lw");
		views.groupPuzzleWings = (Group) findActor("pw");
		views.groupTileWings = (Group) findActor("tw");
		views.image = (Image) findActor("new");
		
		// The "new" badge shows by default until the stored flag is set false.
		boolean b = PlayerProfile.getInstance().getSavedBoolean("newGame_BubbleWings", true);
		views.image.setVisible(b);
	}

	@Override
	public final void bindListeners() {
		// Tapping the mask outside the content closes the dialog.
		bindClickListener(layerMask, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});

		// Each game group opens its configured URL; an empty or absent property makes the tap only
		// play the sound.
		bindClickListener(views.groupBubbleWings, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				// URL is read at tap time, so config changes apply without rebuilding the dialog.
				String url = GameConfig.getInstance().getProperty("url_bubblewings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupPuzzleWings, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_puzzlewings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupBirdFriends, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_birdfriends");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupBubbleShootFruit, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_bubbleshootfruit");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupTileWings, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_tilewings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupLinkWings, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_linkwings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
					// Saves the flag false and then reads it back, so the badge reflects the
					// stored value.
					PlayerProfile.getInstance().saveBoolean("newGame_BubbleWings", false, true);
					boolean	b = PlayerProfile.getInstance().getSavedBoolean("newGame_BubbleWings", true);
					views.image.setVisible(b);
				}
			}
		});
		bindClickListener(views.groupBlastWings, new Runnable() {
			@Override
			public void run() {
				AudioPlayer.playSound("common/sound.button.click");
				String url = GameConfig.getInstance().getProperty("url_blastwings");
				if(StringUtils.isNotEmpty(url)){
					UrlOpener.open(url);
				}
			}
		});
		bindClickListener(views.groupDominoWings, new Runnable() {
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
		return "ui/dialog/common/more_games_dialog.xml";
	}

}
