/*
 * Plays hint pulses for removed elements, one round per entry in the board's removedElements list.
 * Each round drops one entry and groups the board's free basic elements by type. It then picks a
 * random type with at least three of them, animates three and removes them, and starts the next
 * round 1.2 s later. When the list is empty the action chain proceeds.
 */
package app.game.rules;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import chain.ChainCallback;
import chain.ActionQueue;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.cubicle.Cubicle;
import app.board3.BoardHelper;
import app.board3.EntityLevelComparator;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HintStep extends LevelStepHandler {
    public HintStep(final GameLevelHost level) {
        super(level);
        step = 26;
    }

    @Override
    public final void handle(final Map<String, Object> map, final ChainCallback callback) {
        final GameBoard b = this.model;
        // Recursion ends here: the else branch proceeds the chain only once removedElements is
        // empty.
        if (b.removedElements.size() > 0) {
            // The entry is dropped before anything else, so each re-entry through hintRunnable
            // works on a shorter list.
            b.removedElements.remove(0);
            final Runnable hintRunnable = new Runnable() {
                @Override
                public final void run() {
                    HintStep.this.handle(map, callback);
                }
            };
            final BoardHelper h = b.animator;
            Iterator<Cubicle> cubicleIterator;
            Cubicle c;
            List<ElementActor> elements;
            int j;
            ElementActor element;
            ElementInfo info;
            List<ElementActor> elements2;
            List<ElementActor> elements3;
            // Group the free basic elements on the board by their type.
            final HashMap<Object, List<ElementActor>> cubicleMap = new HashMap<Object, List<ElementActor>>();
            cubicleIterator = h.board.cells.iterator();
            while (cubicleIterator.hasNext()) {
                c = cubicleIterator.next();
                elements = c.elements;
                for (j = 0; j < elements.size(); ++j) {
                    element = (elements.get(j));
                    // Only basic-type elements with no box are candidates; boxed ones are skipped.
                    if (element.info.type.isBasic() && (element.box == null)) {
                        info = element.info;
                        elements2 = cubicleMap.get(info.type);
                        if (elements2 == null) {
                            elements2 = new ArrayList<ElementActor>();
                            cubicleMap.put(info.type, elements2);
                        }
                        elements2.add(element);
                    }
                }
            }
            final ArrayList<List<ElementActor>> sameCubicles = new ArrayList<List<ElementActor>>();
            for (final List<ElementActor> sameCubicles2 : cubicleMap.values()) {
                if (sameCubicles2.size() >= 3) {
                    // Each group of three or more is ordered with EntityLevelComparator, so the
                    // three hinted are the first three in that order.
                    Collections.<ElementActor>sort(sameCubicles2, new EntityLevelComparator());
                    sameCubicles.add(sameCubicles2);
                }
            }
            if (sameCubicles.size() > 0) {
                // subList(0, 3) is a view of the chosen group's first three; e.g. with groups of 4
                // and 5, a random index 0 or 1 picks one group and takes its first three.
                elements3 = sameCubicles.get(MathUtils.random(0, sameCubicles.size() - 1)).subList(0, 3);
            } else {
                elements3 = null;
            }
            if (elements3 != null && elements3.size() > 0) {
                for (final ElementActor element2 : elements3) {
                    element2.moving = true;
                    element2.toFront();
                    // Each element becomes visible and fades to full alpha and white in 0.1 s. It
                    // then pulses to 1.2 scale and back twice, taking 0.4 s, and
                    // ResetCubicleRunnable runs at about 0.5 s.
                    element2.addAction(Actions.sequence(
                                            Actions.visible(true),
                                            Actions.parallel(Actions.alpha(1f, 0.1f), Actions.color(Color.WHITE, 0.1f)),
                                            Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1, 1, 0.1f))),
                                            Actions.run(new ResetCubicleRunnable(element2))
                                    ));
                }
                // The next round starts 1.2 s after this one, well after the 0.5 s pulses have
                // finished.
                level.getStage().addAction(Actions.delay(1.2f, Actions.run(hintRunnable)));
            } else {
                // With no group of three, the next round runs synchronously, so consecutive empty
                // rounds nest on the stack.
                hintRunnable.run();
            }
        } else {
            ((ActionQueue) callback).proceed(map);
        }
    }
}
