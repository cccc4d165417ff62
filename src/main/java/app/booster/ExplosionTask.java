/*
 * Runs on the stage 0.1s after runMatchActions schedules it. It plays the explode sound, removes
 * the three elements, passes the match center to the screen and calls stop. When none of the three
 * has a box, it records the triple's effect on the shared GameBoard: the center position for bombs
 * and crystal balls, three positions for magnets, the completed or failed flag for clocks and
 * balloons, new element types for mixed crystal triples, or a next-stage egg spawned for level-0
 * eggs. Boxed triples get only the explosion.
 */
package app.booster;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.board3.BoardHelper;
import app.cubicle.Cubicle;
import app.core.AudioPlayer;
import app.game.element.BouncingElement;
import app.game.element.EggElement;
import app.game.element.EggExplodeTask;
import app.game.factory.ElementFactory;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

/**
 * Explodes a matched triple and records its special effect (bomb, crystal ball,
 * magnet, clock, balloon, eggs) on the {@link GameBoard}.
 */
public final class ExplosionTask implements Runnable {
    public final BoardController controller;
    public final ElementActor first, second, third;
    /**
     * Computed by runMatchActions from the middle element when the task was scheduled.
     */
    public final Vector2 center;

    public ExplosionTask(BoardController controller, ElementActor first, ElementActor second, ElementActor third, Vector2 center) {
        this.controller = controller;
        this.first = first;
        this.second = second;
        this.third = third;
        this.center = center;
    }

    @Override
    public void run() {
        BoardController controller = this.controller;
        AudioPlayer.playSound("triple/sound.element.explode");

        ElementActor first = this.first;
        first.explodeAndRemove();
        ElementActor second = this.second;
        second.explodeAndRemove();
        ElementActor third = this.third;
        third.explodeAndRemove();
        GameLevelHost screen = controller.screen;
        screen.onTouch(this.center);
        screen.stop();

        // A box on any one of the three skips every effect below.
        boolean hasBox = false;
        for (ElementActor e : new ElementActor[]{first, second, third}) {
            if (e.box != null) {
                hasBox = true;
                break;
            }
        }
        if (!hasBox) {
            GameBoard gameBoard;
            // The all-same-type checks run first; bombs and crystal balls both push the same
            // center onto pendingActions, so their entries look alike there.
            if (BoardHelper.allOfType(ElementType.eleBomb, first, second, third)) {
                controller.boardState.pendingActions.add(this.center);
            } else if (BoardHelper.allOfType(ElementType.eleCrystalBall, first, second, third)) {
                controller.boardState.pendingActions.add(this.center);
            } else if (BoardHelper.allOfType(ElementType.eleMagnet, first, second, third)) {
                // A magnet triple records the centers of the middle, first and third elements on
                // removedElements, the list triggerMagnet also fills for a single magnet.
                Vector2 side1 = first.localToStageCoordinates(new Vector2(first.getWidth() / 2f, first.getHeight() / 2f));
                Vector2 side2 = third.localToStageCoordinates(new Vector2(third.getWidth() / 2f, third.getHeight() / 2f));
                gameBoard = controller.boardState;
                gameBoard.removedElements.add(this.center);
                gameBoard.removedElements.add(side1);
                gameBoard.removedElements.add(side2);
            } else if (BoardHelper.allOfType(ElementType.eleClock, first, second, third)) {
                // A clock triple marks the level completed; a balloon triple marks it failed.
                controller.boardState.levelCompleted = true;
            } else if (BoardHelper.allOfType(ElementType.eleBalloon, first, second, third)) {
                controller.boardState.levelFailed = true;
            } else {
                boolean hasCrystal = false;
                for (ElementActor e : new ElementActor[]{first, second, third}) {
                    if (e.info.type == ElementType.eleCrystalBall) {
                        hasCrystal = true;
                        break;
                    }
                }
                if (hasCrystal) {
                    ElementType destType = null;

                    gameBoard = controller.boardState;

                    // The target type is taken from the first BouncingElement in order first,
                    // second, third; without one, nothing is added.
                    if (first instanceof BouncingElement) {
                        destType = first.info.type;
                    } else if (second instanceof BouncingElement) {
                        destType = second.info.type;
                    } else if (third instanceof BouncingElement) {
                        destType = third.info.type;
                    }

                    if (destType != null) {
                        ElementType crystalType = ElementType.eleCrystalBall;
                        // One entry is added per crystal ball: crystal, X, X adds one X, and
                        // crystal, crystal, X adds two.
                        if (first.info.type == crystalType) {
                            gameBoard.newElements.add(destType);
                        }
                        if (second.info.type == crystalType) {
                            gameBoard.newElements.add(destType);
                        }
                        if (third.info.type == crystalType) {
                            gameBoard.newElements.add(destType);
                        }
                    }
                } else {
                    boolean allEggs = true;
                    for (ElementActor e : new ElementActor[]{first, second, third}) {
                        // Exact class equality is used, so EggElement subclasses do not count
                        // here, unlike the instanceof test in runMatchActions.
                        if (e == null || e.getClass() != EggElement.class) {
                            allEggs = false;
                            break;
                        }
                    }
                    if (allEggs) {
                        // Only the first egg's level is read. Level-0 eggs of types A to G map to
                        // their second-stage type; any other egg type leaves type null.
                        if (((EggElement) first).eggLevel == 0) {
                            Cubicle board = first.board;
                            int column = ((EggElement) first).info.posX;
                            ElementInfo info = new ElementInfo();
                            ElementType eggType = (((EggElement) first).info.type);
                            ElementType type = null;
                            if (eggType == ElementType.eleEggA) type = ElementType.eleEggA2;
                            else if (eggType == ElementType.eleEggB) type = ElementType.eleEggB2;
                            else if (eggType == ElementType.eleEggC) type = ElementType.eleEggC2;
                            else if (eggType == ElementType.eleEggD) type = ElementType.eleEggD2;
                            else if (eggType == ElementType.eleEggE) type = ElementType.eleEggE2;
                            else if (eggType == ElementType.eleEggF) type = ElementType.eleEggF2;
                            else if (eggType == ElementType.eleEggG) type = ElementType.eleEggG2;

                            info.type = type;
                            // The new element goes into the first egg's cubicle at posY 1, in that
                            // egg's posX column.
                            info.posY = 1;
                            info.posX = column;
                            ElementActor newElement = ElementFactory.createElement(info);
                            // game and model are set before the element is added to the cubicle.
                            newElement.game = screen;

                            newElement.model = screen.getGameData();
                            board.addElement(newElement);
                            // EggExplodeTask runs on the new element 0.1s after it is added.
                            newElement.addAction(Actions.sequence(
                                    Actions.delay(0.1f),
                                    Actions.run(new EggExplodeTask((EggElement) newElement))
                            ));
                        }
                    }
                }
            }
        }
    }
}
