/*
 * Plays the click sound, then opens help for whatever the tab button carries. Its element takes
 * priority when set, otherwise its producer is used; a tab with neither only makes the sound.
 */
package app.help;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;

public final class ActionClickListener extends ClickListener {

  public final HelpBookDialog.HelpTabButton target;

  public ActionClickListener(HelpBookDialog.HelpTabButton target) {
    this.target = target;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioPlayer.playSound("common/sound.button.click");
    if (target.element != null) {
      target.owner.showElementHelp(target.element);
    } else if (target.producer != null) {
      target.owner.showProducerHelp(target.producer);
    }
  }
}
