/*
 * Plays the click sound and asks the clicked producer-info item's owning help dialog to show help
 * for that item's producer.
 */
package app.help;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

public final class SlotClickListener extends ClickListener {

  public final HelpBookDialog.ProducerInfoItem target;

  public SlotClickListener(HelpBookDialog.ProducerInfoItem target) {
    this.target = target;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioPlayer.playSound("common/sound.button.click");
    target.owner.showProducerHelp(target.producer);
  }
}
