/*
 * Handles a tap on a room minimap in the room picker. Tapping the already-selected room while the
 * main page is busy just closes the picker. A room at or below the unlocked produce sequence
 * closes the picker and rebuilds the board for that room. A locked room shows a two-second tip
 * with its required level.
 */
package app.help;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.core.AudioPlayer;

import app.merge2.MergeProgress;

import app.rank.MainPage;

import app.ui.merge.RoomMinimap;

import widget.TipPopup;

public final class RoomClickListener extends ClickListener {
  public final SelectRoomDialog dialog;

  public final RoomMinimap roomView;

  public RoomClickListener(SelectRoomDialog dialog, RoomMinimap roomView) {
    this.dialog = dialog;
    this.roomView = roomView;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioPlayer.playSound("common/sound.button.click");
    int targetLevel = roomView.chapterIndex;
    // The tip is anchored at the minimap's top centre, converted to stage coordinates so it
    // appears over the tapped room.
    Vector2 touchPoint = roomView.localToStageCoordinates(new Vector2(roomView.getWidth() / 2, roomView.getHeight()));

    int currentLevel = dialog.selectedLevel;
    MainPage mainScreen = dialog.parentScreen;

    if (targetLevel == currentLevel && mainScreen.busy) {
      dialog.hide(null);
    } else {
      int unlockedLevel = MergeProgress.getInstance().getProduceSeq();
      int targetProduceSeq = roomView.chapterIndex;
      if (targetLevel <= unlockedLevel) {
        dialog.hide(null);
        mainScreen.rebuildBoard(targetProduceSeq);
      } else {
        // Chapters count from 1, so room 5 reads levelRequirements[4].
        int required = MergeProgress.levelRequirements[targetLevel - 1];
        TipPopup.show(
            LorroLix.localization.format(
                "vstring/msg_unlock_level", required
            ),
            touchPoint.x, touchPoint.y, 2, dialog.getStage()
        );
      }
    }
  }
}
