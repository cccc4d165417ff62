/*
 * Runs queries over one GameBoard's cells and lowerCells. The methods can check for ready bonus
 * tiles, collect elements that can be interacted with, take a count of basic tiles of one type,
 * and pick a random hint group. removeOneOfType is the only method that changes the board: it
 * picks an unboxed bouncing element of a given type and removes it. Each method walks the cubicles
 * and their element lists again, and no results are cached between calls.
 */
package app.board3;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.cubicle.Cubicle;
import app.cubicle.StackCubicle;

import app.game.element.BouncingElement;
import app.game.element.CoinTouchElement;
import app.game.element.EggElement;
import app.game.element.GemTouchElement;
import app.game.element.MagnetElement;
import app.game.element.PlainTouchElement;

import app.game.state.GameBoard;
import app.game.state.TimeBombActor;

public final class BoardHelper {
    /**
     * Board whose cells and lowerCells every instance method reads.
     */
    public final GameBoard board;

    public BoardHelper(GameBoard gameBoard) {
        this.board = gameBoard;
    }

    /**
     * Returns false at the first null element or type mismatch. With no arguments the loop never
     * runs, so the result is true.
     */
    public static boolean allOfType(ElementType elementType, ElementActor... elementActors) {
        for (ElementActor elementActor : elementActors) {
            if (elementActor == null || elementActor.info.type != elementType) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only stack cubicles that both accept and are in view are checked. The method returns true at
     * the first element with state 1 whose effect exists and has a fuse of zero or less.
     */
    public final boolean hasReadyBonusTile() {
        TimeBombActor timeBombActor;
        Iterator<Cubicle> it = this.board.cells.iterator();
        while (it.hasNext()) {
            Cubicle cubicle = it.next();
            if ((cubicle instanceof StackCubicle) && cubicle.canAccept() && cubicle.isInView()) {
                Iterator<ElementActor> elementIt = cubicle.elements.iterator();
                while (elementIt.hasNext()) {
                    ElementActor element = elementIt.next();
                    if (element.state == 1 && (timeBombActor = element.effect) != null && timeBombActor.fuse <= 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Collects elements in cell order, then element order, keeping those with state 1 that report
     * canInteract; the list is empty when none match.
     */
    public final ArrayList collectSpecialTiles() {
        ArrayList arrayList = new ArrayList();
        Iterator<Cubicle> it = this.board.cells.iterator();
        while (it.hasNext()) {
            Iterator<ElementActor> elementIt = it.next().elements.iterator();
            while (elementIt.hasNext()) {
                ElementActor next = elementIt.next();
                if (next.state == 1 && next.canInteract()) {
                    arrayList.add(next);
                }
            }
        }
        return arrayList;
    }

    /**
     * Keeps the first count matches in board order. The result is a subList view over a new local
     * list, so it stays valid after return. With 5 matches and a count of 3 it returns the first
     * three; with 2 matches it returns null. A count of 0 gives an empty list.
     */
    public final List<ElementActor> takeBasicTiles(ElementType elementType, int count) {
        ArrayList arrayList = new ArrayList();
        Iterator<Cubicle> it = this.board.cells.iterator();
        while (it.hasNext()) {
            Iterator<ElementActor> elementIt = it.next().elements.iterator();
            while (elementIt.hasNext()) {
                ElementActor next = elementIt.next();
                if (next.info.type.isBasic() && next.info.type == elementType) {
                    arrayList.add(next);
                }
            }
        }
        if (arrayList.size() >= count) {
            return arrayList.subList(0, count);
        }
        return null;
    }

    // Picks one random candidate group: three elements of a kind, or a single magnet.
    public final List<ElementActor> findHintGroup() {
        // Elements are grouped before any candidate is built. Bouncing and egg elements are keyed
        // by type so that only same-type triples are offered. Coins, magnets, gems and plain
        // elements go into one pool each.
        HashMap bouncingByType = new HashMap();
        HashMap eggsByType = new HashMap();
        ArrayList boxed = new ArrayList();
        ArrayList coins = new ArrayList();
        ArrayList magnets = new ArrayList();
        ArrayList gems = new ArrayList();
        ArrayList plains = new ArrayList();
        for (Cubicle cubicle : this.board.cells) {
            Iterator<ElementActor> it = cubicle.elements.iterator();
            while (it.hasNext()) {
                ElementActor next = it.next();
                // A boxed element goes to the boxed pool whatever its class or type. Unboxed
                // elements that match none of the class checks are ignored.
                if (next.box != null) {
                    boxed.add(next);
                } else {
                    boolean isBouncing = next instanceof BouncingElement;
                    ElementInfo elementInfo = next.info;
                    if (isBouncing) {
                        List sameType = (List) bouncingByType.get(elementInfo.type);
                        if (sameType == null) {
                            sameType = new ArrayList();
                            bouncingByType.put(elementInfo.type, sameType);
                        }
                        sameType.add(next);
                    } else if (next instanceof EggElement) {
                        List sameType = (List) eggsByType.get(elementInfo.type);
                        if (sameType == null) {
                            sameType = new ArrayList();
                            eggsByType.put(elementInfo.type, sameType);
                        }
                        sameType.add(next);
                    } else if (next instanceof CoinTouchElement) {
                        coins.add(next);
                    } else if (next instanceof MagnetElement) {
                        magnets.add(next);
                    } else if (next instanceof GemTouchElement) {
                        gems.add(next);
                    } else if (next instanceof PlainTouchElement) {
                        plains.add(next);
                    }
                }
            }
        }
        // Only type groups of three or more qualify. Sorting by descending posX makes subList(0,
        // 3) take the three highest posX values in that type.
        ArrayList bouncingGroups = new ArrayList();
        for (List group : (Collection<List>) bouncingByType.values()) {
            if (group.size() >= 3) {
                Collections.sort(group, new MatchValueComparator());
                bouncingGroups.add(group);
            }
        }
        ArrayList eggGroups = new ArrayList();
        for (List group : (Collection<List>) eggsByType.values()) {
            if (group.size() >= 3) {
                Collections.sort(group, new MatchValueComparatorAlt());
                eggGroups.add(group);
            }
        }
        // Each qualifying type group or pool adds exactly one candidate, so its chance does not
        // grow with its size. For example, two bouncing types with 3 or more each plus 5 gems give
        // 3 candidates, and each one is chosen with probability 1/3.
        ArrayList candidates = new ArrayList();
        if (bouncingGroups.size() > 0) {
            Iterator it = bouncingGroups.iterator();
            while (it.hasNext()) {
                candidates.add(((List) it.next()).subList(0, 3));
            }
        }
        if (eggGroups.size() > 0) {
            Iterator it = eggGroups.iterator();
            while (it.hasNext()) {
                candidates.add(((List) it.next()).subList(0, 3));
            }
        }
        // The untyped pools are shuffled before taking three, so the chosen elements are random
        // rather than taken in board order.
        if (gems.size() >= 3) {
            Collections.shuffle(gems);
            candidates.add(gems.subList(0, 3));
        }
        if (boxed.size() >= 3) {
            Collections.shuffle(boxed);
            candidates.add(boxed.subList(0, 3));
        }
        if (coins.size() >= 3) {
            Collections.shuffle(coins);
            candidates.add(coins.subList(0, 3));
        }
        // A single magnet is enough to form a candidate, unlike every other pool, which needs
        // three.
        if (magnets.size() > 0) {
            Collections.shuffle(magnets);
            candidates.add(magnets.subList(0, 1));
        }
        if (plains.size() >= 3) {
            Collections.shuffle(plains);
            candidates.add(plains.subList(0, 3));
        }
        if (candidates.size() > 0) {
            // MathUtils.random(0, n - 1) is inclusive at both ends, so every candidate index can
            // be picked. Null is returned when no pool qualified.
            return (List) candidates.get(MathUtils.random(0, candidates.size() - 1));
        }
        return null;
    }

    /**
     * Only unboxed BouncingElements of the given type are considered. Returns true after removing
     * one and false when none exists.
     */
    public final boolean removeOneOfType(ElementType elementType) {
        ElementActor elementActor;
        ArrayList lowerMatches = new ArrayList();
        GameBoard gameBoard = this.board;
        List<Cubicle> list = gameBoard.lowerCells;
        // A null or empty lowerCells list skips this pass. Any match found in the lower cells wins
        // outright, and the main cells are never scanned.
        if (list != null && list.size() > 0) {
            Iterator<Cubicle> it = this.board.lowerCells.iterator();
            while (it.hasNext()) {
                Iterator<ElementActor> elementIt = it.next().elements.iterator();
                while (elementIt.hasNext()) {
                    ElementActor next = elementIt.next();
                    if ((next instanceof BouncingElement) && next.info.type == elementType && next.box == null) {
                        lowerMatches.add(next);
                    }
                }
            }
        }
        if (lowerMatches.size() > 0) {
            Collections.shuffle(lowerMatches);
            elementActor = (ElementActor) lowerMatches.get(0);
        } else {
            // In the fallback, elements whose posX is below their cubicle's maxRow() are
            // preferred. Those at or above it are used only when no lower one exists, and one is
            // picked at random within each group.
            ArrayList belowMaxRow = new ArrayList();
            ArrayList atMaxRow = new ArrayList();
            for (Cubicle cubicle : gameBoard.cells) {
                int maxRow = cubicle.maxRow();
                Iterator<ElementActor> elementIt = cubicle.elements.iterator();
                while (elementIt.hasNext()) {
                    ElementActor element = elementIt.next();
                    if ((element instanceof BouncingElement) && element.info.type == elementType && element.box == null) {
                        if (element.info.posX < maxRow) {
                            belowMaxRow.add(element);
                        } else {
                            atMaxRow.add(element);
                        }
                    }
                }
            }
            if (belowMaxRow.size() > 0) {
                Collections.shuffle(belowMaxRow);
                elementActor = (ElementActor) belowMaxRow.get(0);
            } else if (atMaxRow.size() > 0) {
                Collections.shuffle(atMaxRow);
                elementActor = (ElementActor) atMaxRow.get(0);
            } else {
                elementActor = null;
            }
        }
        // The chosen element is unregistered first, then its board is refreshed, and only then is
        // the actor removed.
        if (elementActor != null) {
            elementActor.unregister();
            elementActor.board.refresh();
            elementActor.remove();
            return true;
        }
        return false;
    }
}
