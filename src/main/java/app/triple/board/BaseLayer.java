/*
 * Runs a board screen whose cells drift sideways, and reports true when the board is out of space
 * and no match can form. On each frame, act moves the cells grouped by type in their layer's
 * direction. Any cell that leaves the view is recycled: it is dropped if empty and unlocked, or
 * else placed behind the end cell of its group. canAutoClear checks free slots, then groups the
 * playable elements by type. The class supplies a BoardHelperLayer as the cell group and, for
 * boards with no rows, a FrameLayer behind it.
 */
package app.triple.board;

import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.ui2.GameScreen;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;

import app.board.BoardGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLayer extends GameScreen {
    public static final int DEFAULT_VALUE = 0;

    public BaseLayer(GameLevelHost game) {
        super(game);
    }
    
    /**
     * A frame is drawn only when rowCount is 0. It is inserted before cellGroup, so it renders
     * behind the board.
     */
    @Override public void addFrameLayer() {
        if(board.levelData.rowCount == 0) {
            frameLayer = new FrameLayer(level);
            addActorBefore(cellGroup, frameLayer);
        }
    }

    /**
     * The returned group is a BoardHelperLayer, which adds nothing to BoardGroup.
     */
    @Override public BoardGroup createCellGroup() {
        return new BoardHelperLayer(level);
    }
    
    @Override public final void act(float delta) {
        super.act(delta);
        GameLevelHost host = this.level;
        // Cells scroll only once the level has started and nothing is animating, swapping or finished.
        if(host.getGameData().animating||host.getGameData().finished||host.getGameData().swapping||!host.getGameData().started) return;
        GameBoard board = this.board;
        Map<Integer, List<Cubicle>> cc = board.cellsByType;
        // Each type's list is handled on its own. At most one cell per list is recycled per frame:
        // the last one found past its edge.
        if (cc != null && !cc.isEmpty())
            for (Integer key : board.cellsByType.keySet()) {
                List<Cubicle> cubicles = board.cellsByType.get(key);
                if (cubicles.isEmpty()) continue;
                Cubicle cMove = null;
                List cList = null;
                for (Cubicle c : cubicles) {
                    cList = cubicles;
                    // Speed is layer times 35 pixels per second. Layer 1 moves right, layer -1
                    // moves left, and layer 0 stays still.
                    c.moveBy(c.cubicleData.layer * 35f * delta, 0);
                    if (c.cubicleData.layer == 1) {
                        if (c.getX() > 690) cMove = c;
                    } else if (c.cubicleData.layer == -1) {
                        if (c.getX() <= -230) cMove = c;
                    }
                }
                // The recycled cell is taken out of its list first, so the sort and the end-cell
                // lookup below see only the other cells.
                if (cMove != null && cList != null) {
                    cList.remove(cMove);
                    if (cMove.hasNoElements()&&!cMove.locked) {
                        cMove.remove();
                        board.cells.remove(cMove);
                    } else {
                        // For layer 1, the descending sort leaves the leftmost cell last. The
                        // moved cell goes one 230-pixel step left of it, but no further right than
                        // -230: a leftmost cell at 20 gives -210, clamped to -230; one at -100
                        // gives -330.
                        float x = 0;
                        if(cMove.cubicleData.layer==1){
                            if(cList.size()>0){
                                Collections.sort(cList, new ActorXComparator(1));
                                Cubicle c = (Cubicle)cList.get(cList.size()-1);
                                x = c.getX() - 230;
                                x = Math.min(x, -230);
                            }else x = -230;
                        }else if(cMove.cubicleData.layer==-1){
                            if(cList.size()>0){
                                Collections.sort(cList, new ActorXComparator(-1));
                                Cubicle c = (Cubicle)cList.get(cList.size()-1);
                                x = c.getX() + 230;
                                x = Math.max(x, 690);
                            }else x = 690;
                        }
                        cList.add(cMove);
                        cMove.setX(x);
                    }
                }
            }
    }

    @Override public final boolean canAutoClear() {
        if (isBlocked()) return false;
        // Free slots across all cells are summed. With rows (rowCount > 0), fewer than 3 counts as
        // full; without rows, only 0 does.
        int space = 0; GameBoard board = this.board;
        if (board.cells.size() > 0)
            for (Cubicle cubicle : board.cells) space += cubicle.freeSlots();
        if (board.levelData.rowCount > 0 ? space < 3 : space == 0) {
            List<Cubicle> lowerCells = board.lowerCells;
            // The element check runs only when there are no lower cells; otherwise the method
            // returns false.
            if (lowerCells == null || lowerCells.isEmpty()) {
                Map<ElementType, List<ElementActor>> eleTypesMap = new HashMap();
                Map<ElementType, List<ElementActor>> baseEleTypesMap = new HashMap();
                List<ElementActor> boxList = new ArrayList();
                List actors;
                for (Cubicle cubicle : board.cells) {
                    // Only cells that are in view and can accept are counted, and only their
                    // elements in state 1. Boxed elements go to boxList; the rest are grouped by
                    // type.
                    if (!cubicle.isInView() || !cubicle.canAccept()) continue;
                    for (ElementActor eleActor : cubicle.elements) {
                        if (eleActor.state == 1) {
                            if (eleActor.box != null) {
                                boxList.add(eleActor);
                            } else {
                                ElementInfo eleInfo = eleActor.info;
                                ElementType eleType = eleInfo.type;
                                actors = (List) eleTypesMap.get(eleType);
                                if (actors == null) {
                                    actors = new ArrayList();
                                    eleTypesMap.put(eleType, actors);
                                }

                                actors.add(eleActor);
                            }
                        }
                    }
                }

                // Basic types are copied into a second map, which is used for pairing with crystal
                // balls.
                for (ElementType t : eleTypesMap.keySet()) if (t.isBasic()) baseEleTypesMap.put(t, eleTypesMap.get(t));
                List<ElementActor> magnetList = (List) eleTypesMap.get(ElementType.eleMagnet);

                boolean canAC = false;
                // Any magnet, or three or more boxed elements, counts as a possible clear.
                // Otherwise, any of these counts: three of one type, two crystal balls with at
                // least one basic element, or one crystal ball with two of one basic type. For
                // example, one crystal and two of a basic type makes canAC true, so the method
                // returns false.
                if ((magnetList == null || magnetList.size() <= 0) && boxList.size() < 3) {
                    for (List<ElementActor> temp : eleTypesMap.values()) if (temp.size() >= 3) canAC = true;
                    List crystalList = (List) eleTypesMap.get(ElementType.eleCrystalBall);
                    if (crystalList != null && crystalList.size() > 0 && baseEleTypesMap.size() > 0) if (crystalList.size() >= 2) {
                        for (ElementType t : baseEleTypesMap.keySet())
                            if (((List) baseEleTypesMap.get(t)).size() >= 1) {
                                canAC = true;
                                break;
                            }
                    } else {
                        for (ElementType t : baseEleTypesMap.keySet()) {
                            if (((List) baseEleTypesMap.get(t)).size() >= 2) {
                                canAC = true;
                                break;
                            }
                        }
                    }
                } else canAC = true;

                // True means the board is full and none of the cases above can form a match.
                return !canAC;
            }
        }
        return false;
        }

}
