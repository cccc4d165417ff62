/*
 * Builds a new RGBA8888 pixmap whose colour comes from the source and whose alpha comes from a
 * second mask pixmap.
 */
package app.core;

import com.badlogic.gdx.graphics.Pixmap;

public final class AlphaMaskUtil {

   public static Pixmap applyAlphaMask(Pixmap sourcePixmap, Pixmap maskPixmap) {
      Pixmap resultPixmap = new Pixmap(sourcePixmap.getWidth(), sourcePixmap.getHeight(), Pixmap.Format.RGBA8888);
      for (int x = 0; x < sourcePixmap.getWidth(); x++) {
         for (int y = 0; y < sourcePixmap.getHeight(); y++) {
            int rgb = sourcePixmap.getPixel(x, y) & 0xFFFFFF00;
            // The mask's top byte (red in RGBA8888 order) becomes alpha; e.g. source 0x11223344
            // with mask 0x80FFFFFF gives 0x11223380.
            int alpha = (maskPixmap.getPixel(x, y) & 0xFF000000) >>> 24;
            resultPixmap.drawPixel(x, y, rgb | alpha);
         }
      }
      return resultPixmap;
   }

}
