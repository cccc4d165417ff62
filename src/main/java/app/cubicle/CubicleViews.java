package app.cubicle;

import app.widgets.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of a cubicle's layout (basketCubicle, vendingCubicle, conveyerBeltCubicle,
 * movableTargetCubicle, staticTargetCubicle) that the cubicle works with; a layout holds those it
 * needs.
 */
public final class CubicleViews {
    /** Number of tiles stored. */
    public Label numLabel;
    /** Where the shown tiles stand. */
    public Group eleGroup;
    public Group numGroup;
    public SpineActor bg;
    public SpineActor spine;

    public void bind(Group g) {
        // findActor searches all descendants and gives null for a name the layout lacks, so any
        // field may be null.
        numLabel = g.findActor("numLabel");
        eleGroup = g.findActor("eleGroup");
        numGroup = g.findActor("numGroup");
        bg = g.findActor("bg");
        spine = g.findActor("spine");
        image = g.findActor("image");
        label = g.findActor("label");
        overlay = g.findActor("overlay");
    }

    /** A movable target's tile image, its "n/3" count and what it hides once full. */
    public Image image;
    public Label label;
    public Group overlay;
}
