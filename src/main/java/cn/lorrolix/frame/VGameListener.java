/*
 * Platform hooks VGame calls for the iPhone X overlay pixmap and the safe-area insets.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

public interface VGameListener {
	
	Pixmap getIphoneXPixmap(String path);
	
	Rectangle getSafeAreaInsets();
}
