package app.ui3;

import app.widgets.ButtonLike;
import app.widgets.LabeledButton;
import app.widgets.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Four actor slots of a layout; the meaning of its fields depends on {@code kind}.
 */
public final class ResponseHolder
{
  /**
   * Chosen by the constructor; it fixes which actor each Object field holds, so every cast of a
   * field assumes the matching kind.
   */
  public final int kind;
  public Object payload;
  public Object slot;
  public Object extra;
  public Object pending;

  public ResponseHolder(int kind)
  {
    this.kind = kind;
  }

  public final void bindActors(Group group)
  {
    switch (this.kind)
    {
    default:
      this.payload = ((Group) group.findActor("bgGroup"));
      this.slot = ((Group) group.findActor("frontGroup"));
      this.pending = ((Group) group.findActor("roleChickGroup"));
      this.extra = ((Group) group.findActor("roleWolfGroup"));
      break;
    case 0:
      this.payload = ((Label) group.findActor("numLabel"));
      this.slot = ((ButtonLike) group.findActor("watchAd"));
      this.pending = ((ButtonLike) group.findActor("buy"));
      this.extra = ((Image) group.findActor("img"));
      break;
    case 1:
      this.slot = ((Group) group.findActor("titleGroup"));
      this.pending = ((LabeledButton) group.findActor("receive"));
      this.payload = ((Label) group.findActor("titleLabel"));
      this.extra = ((SpineActor) group.findActor("gift"));
    }
  }
}
