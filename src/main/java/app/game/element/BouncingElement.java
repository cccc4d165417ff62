/*
 * Gives a board element that, when touched, squashes and stretches about its bottom edge, and that
 * reports itself to the game screen's board controller after it unregisters.
 */
package app.game.element;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import app.element.StaticElementView;
import app.ui2.GameScreen;

/** Element that squashes and stretches when touched */
public final class BouncingElement extends ElementActor {
    
    public BouncingElement (final ElementInfo info) {
        super(info);
    }
    
    @Override public final void unregister () {
        // The parent's unregister runs first, then the board controller's onSelect is called with
        // this element, which needs the game's condition to be a GameScreen.
        super.unregister();
        
        ((GameScreen)game.getCondition()).boardController.onSelect(this);
    }
    
    @Override public final void initDrawer () {
        drawer = new StaticElementView(this);
    }
    
    @Override public final void onTouched () {
        // Scaling about the bottom edge keeps the element's base in place while it squashes and
        // stretches.
        setOrigin(Align.bottom);
        // The three steps of 0.1 seconds each go wide and short (1.2 by 0.8), then narrow and tall
        // (0.9 by 1.1), then back to normal size.
        addAction(Actions.sequence(Actions.scaleTo(1.2f, 0.8f, 0.1f), Actions.scaleTo(0.9f, 1.1f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
    }
}
