/*
 * Announces a newly produced landmark tile. The constructor plays a cheer sound, and initUI places
 * the tile's image centred in the layout's group. After a two-second delay the dialog hides itself
 * with closeCallback, so it needs no button.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.ActorUtils;

import app.core.AudioPlayer;

import app.catalog.Tile;

import app.merge.MergeRoom;

import app.merge.MergeContext;


public final class NewLandmarkDialog extends EUIDialog {

  public final Tile landmark;

  public Group group;

  public NewLandmarkDialog(MergeContext contentView, Tile produce) {
    MergeRoom mergeRoom = contentView.room;
    this.landmark = produce;
    AudioPlayer.playSound("merge/sound.cheer");
  }

  @Override
  public String getPageConfigPath() {
    return "ui/dialog/merge/new_landmark_dialog.xml";
  }

  @Override
  public void initUI() {
    group = findActor("group");
    Actor image = ActorUtils.imageOf(landmark.image);
    group.addActor(image);
    // Centring runs after addActor because it measures against the image's parent, which exists
    // only once the image is in the group.
    ActorUtils.centerHorizontally(image, image.getParent());
    addAction(Actions.delay(2.0f, Actions.run(new Runnable() {
      public void run() {
        hide(closeCallback);
      }
    })));
  }
}
