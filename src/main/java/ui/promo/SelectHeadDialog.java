/*
 * Lets the player pick an avatar picture. initProperties creates the avatars list and records the
 * current picture name. initUI then fills the list with one 90x90 image per picture name inside a
 * vertically scrolling grid. bindListeners attaches to those images, so it needs both to have run.
 * Tapping an avatar only marks it as pending and moves the selection frame onto it. Confirm saves
 * a changed choice, sends it to the user service when the player id is positive, and closes the
 * dialog.
 */
package ui.promo;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.core.ActorUtils;
import app.core.AudioPlayer;
import app.core.GameLog;
import app.data.PlayerData;
import app.player.PlayerProfile;
import app.effects.FlyEffectUtil;
import app.views.DialogViews;
import app.widgets.LabeledButton;
import restful.RestfulServices;

public final class SelectHeadDialog extends EUIDialog{
	public Runnable hideCallback;

	public final DialogViews views = new DialogViews(3);

	public PlayerData userData;
	public ArrayList<Actor> avatars;
	public String originalHead;
	public String pendingHead;

	public SelectHeadDialog() {
		super(true);
	}

	@Override
	public final void initProperties() {
		avatars = new ArrayList<Actor>();
		userData = PlayerProfile.getInstance().playerData;
		originalHead = userData.headPicFileName.get();
	}

	@Override
	public final void bindListeners() {
		((LabeledButton) views.confirmButton).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioPlayer.playSound("common/sound.button.click");

				// Nothing is saved when no avatar was tapped or the tapped one equals the picture
				// recorded at open time; the dialog closes in every case.
				if(pendingHead!=null && !pendingHead.equals(originalHead)){
					userData.headPicFileName.set(pendingHead);

					PlayerProfile.getInstance().flushSettings();

					// 已登录时同步头像到服务器
					Integer userId = PlayerProfile.getInstance().playerData.id.get();
					// A null, zero or negative id skips the server update. The update is sent with
					// a null callback, so its result is not handled here.
					if(userId!=null && userId.intValue()>0) {
						PlayerData playerData = PlayerProfile.getInstance().playerData;
						SocializeUser user = new SocializeUser();
						user.setId(playerData.id.get());
						user.setHeadPicFileName(playerData.headPicFileName.get());
						RestfulServices.userService.updateUser(user,null);
						GameLog.debug("submitHeadImage() - headName="+playerData.headPicFileName.get());
					}
				}
				hide(hideCallback);
			}
		});

		for (Actor avatar : avatars){
			avatar.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					AudioPlayer.playSound("common/sound.button.click");
					// Each image's name is its picture file name, set in initUI, which is also how
					// findActor locates it below.
					pendingHead = avatar.getName();
					if(pendingHead!=null){
						Actor pendingHeadActor = findActor(pendingHead);
						if(pendingHeadActor!=null){
							((Image)views.selectFrame).setVisible(true);
							Vector2 pos = pendingHeadActor.localToAscendantCoordinates(SelectHeadDialog.this,new Vector2(0,0));
							((Image)views.selectFrame).setPosition(pos.x+40, pos.y-5);
						}
					}
				}
			});
		}
	}

	@Override
	public final void initUI() {
		views.bind(this);

		ArrayList<String> headPicNames = PlayerProfile.getHeadPicFileNames();
		Group headPicGroup = new Group();
		for(String headName : headPicNames){
			Actor image = ActorUtils.imageOf("common/"+headName);
			image.setSize(90, 90);
			image.setName(headName);
			avatars.add(image);
		}
		FlyEffectUtil.arrange(headPicGroup, 5, 15, 30, avatars.toArray(new Actor[0]));

		ScrollPane scrollPane = new ScrollPane(headPicGroup);
		// The pane is as wide as the grid and as tall as the content group, so a taller grid
		// scrolls vertically only, with horizontal scrolling turned off.
		scrollPane.setSize(headPicGroup.getWidth(),((Group)views.contentGroup).getHeight());
		scrollPane.setScrollingDisabled(true, false);

		((Group)views.contentGroup).addActor(scrollPane);
		ActorUtils.centerInParent(scrollPane);
	}

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/common/select_head_dialog.xml";
	}
}
