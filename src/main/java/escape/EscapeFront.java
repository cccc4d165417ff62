/*
 * Binds a foreground layout chosen by index: 2 and 3 get their own layout, and any other value
 * gets the first.
 */
package escape;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.UiBinder;

    public final class EscapeFront extends Group {
        public EscapeFront(int frontIndex) {
            UiBinder.bind(this, frontIndex == 2 ? "escapeFront2" : (frontIndex == 3 ? "escapeFront3" : "escapeFront1"));
        }
    }
