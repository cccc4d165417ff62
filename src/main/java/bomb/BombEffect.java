package bomb;

import app.widgets.SpineActor;

/**
 * A bomb flying from an exploded bomb triple to a tile it hits: plays "fly", then "explode" on the
 * tile.
 */
public class BombEffect extends SpineActor {

    public BombEffect(float scale) {
        // The scale goes to SpineActor along with the game/bombEffect skeleton.
        super("game/bombEffect", scale);
    }
}
