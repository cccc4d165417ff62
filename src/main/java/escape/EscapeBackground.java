/*
 * Binds a background layout chosen by index: 2 and 3 get their own layout, and any other value
 * gets the first.
 */
package escape;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.UiBinder;

public final class EscapeBackground extends Group {
    public EscapeBackground(int bgIndex) {
        UiBinder.bind(this, bgIndex == 2 ? "escapeBg2" : (bgIndex == 3 ? "escapeBg3" : "escapeBg1"));
    }
}
