/*
 * Scrolls a pane to the stored y offset at x zero, using the pane's size at the moment it runs as
 * the target rectangle, not its size when the runnable was created.
 */
package app.help;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public final class ScrollToRunnable implements Runnable {
  public final ScrollPane pane;
  public final float scrollY;

  public ScrollToRunnable(ScrollPane pane, float scrollY) {
    this.pane = pane;
    this.scrollY = scrollY;
  }

  public void run() {
    ScrollPane scrollPane = pane;
    float w = scrollPane.getWidth();
    float h = scrollPane.getHeight();
    scrollPane.scrollTo(0, scrollY, w, h);
  }
}
