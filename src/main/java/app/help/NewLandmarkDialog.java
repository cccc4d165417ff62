package app.help;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.ActorUtils;

import app.core.AudioPlayer;

import app.items.Tile;

import app.merge.MergeRoom;

import app.merge.MergeView;

import app.ui3.GroupViews;

/**
 * Celebrates a newly produced landmark and closes itself after a short delay.
 */
public final class NewLandmarkDialog extends EUIDialog {

  public final Tile landmark;

  public final GroupViews ui = new GroupViews(2, 0);

  public NewLandmarkDialog(MergeView contentView, Tile produce) {
    MergeRoom mergeRoom = contentView.mergeRoom;
    this.landmark = produce;
    // The cheer plays on construction, before the dialog is laid out or shown.
    AudioPlayer.playSound("merge/sound.cheer");
  }

  @Override
  public String getPageConfigPath() {
    return "ui/dialog/merge/new_landmark_dialog.xml";
  }

  @Override
  public void initUI() {
    ui.bind(this);
    Actor image = ActorUtils.imageOf(landmark.imageName);
    ((Group) ui.group).addActor(image);
    // Centering needs the image already added, because it uses the parent's width.
    ActorUtils.centerHorizontally(image, image.getParent());
    // Closes automatically 2 seconds after setup with no input needed.
    addAction(Actions.delay(2.0f, Actions.run(new Runnable() {
      public void run() {
        hide(closeCallback);
      }
    })));
  }
}
