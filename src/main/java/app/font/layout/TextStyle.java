/*
 * Mutable text settings with defaults: size 30, white, no wrap.
 */
package app.font.layout;

import com.badlogic.gdx.graphics.Color;

public final class TextStyle {
   public int     size  = 30;
   public Color   color = Color.WHITE;
   public boolean wrap  = false;
   public String  name  = "";
}
