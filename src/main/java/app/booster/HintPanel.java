package app.booster;

import app.core.ActorUtils;
import app.ui2.GameScreen;

import cn.lorrolix.triple.entity.ElementActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

/**
 * The board layer's hint panel: a pulsing mark over each tile of the group a hint shows. A mark
 * follows its tile and goes when the tile leaves the board; a new hint takes the old marks away.
 * Once the marks are shown the board takes touches again.
 */
public class HintPanel extends Group {
    public final GameScreen layer;

    public HintPanel(GameScreen layer) {
        this.layer = layer;
        // Marks never take touches, so touches reach the tiles underneath.
        setTouchable(Touchable.disabled);
    }

    /** A single tile, such as a magnet, that plays alone. */
    public void showElement(ElementActor element) {
        // A new hint drops the marks of the last one.
        clearChildren();
        mark(element);
        // Runs at once: the marks need no time to appear.
        new HintCompleteCallback(layer.hintController, null).run();
    }

    /** Each group holds the tiles that make a triple together. */
    public void showElements(List<List<ElementActor>> groups) {
        clearChildren();
        for (List<ElementActor> group : groups) {
            for (ElementActor element : group) {
                mark(element);
            }
        }
        new HintCompleteCallback(layer.hintController, null).run();
    }

    private void mark(ElementActor element) {
        Image mark = ActorUtils.imageOf("booster/hintMark");
        // act finds the mark's tile through its user object.
        mark.setUserObject(element);
        mark.setSize(element.getWidth(), element.getHeight());
        mark.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.4f), Actions.alpha(1f, 0.4f))));
        addActor(mark);
        follow(mark, element);
    }

    private void follow(Image mark, ElementActor element) {
        // Goes through stage coordinates, so the tile and the panel need not share a parent.
        Vector2 p = stageToLocalCoordinates(element.localToStageCoordinates(new Vector2()));
        mark.setPosition(p.x, p.y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs backwards because remove shrinks the children as it goes.
        for (int i = getChildren().size - 1; i >= 0; i--) {
            // Every child comes from mark, so it is an Image with its tile as user object.
            Image mark = (Image) getChildren().get(i);
            ElementActor element = (ElementActor) mark.getUserObject();
            // A tile off the stage or without a board has left the board, and its mark goes with
            // it.
            if (element.getStage() == null || element.board == null) {
                mark.remove();
            } else {
                follow(mark, element);
            }
        }
    }
}
