/*
 * Builds a randomized level board in place on a LevelData. generateBoard creates element pools
 * sized by the level's counts and tags some elements with extra markers. It flags free slots with
 * one state each, deals the elements into slots and gives each element a row and column. It then
 * swaps element types and markers while findMatchingTriple or findBoxedTriple, through
 * hasMatchableTriple, still finds a complete row, for at most 1000 rounds, before two last marker
 * passes. The round count is kept in the static swapAttempts, shared by every caller.
 */
package app.level;

import cn.lorrolix.triple.entity.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LevelGenerator {

    /**
     * Counts the swap-loop rounds of the latest generateBoard call. It is reset to zero when that
     * loop starts and is left at 1000 when the cap stopped the loop. Being static, it is shared by
     * all generators and threads.
     */
    public static int swapAttempts;

    /**
     * Scans slots in spawnPoints order and skips locked or covered ones. Returns the left element
     * of the first row whose columns 0, 1 and 2 all hold elements of the same non-null type, or
     * null when there is none. Rows are posX values and columns are posY values, as the layout
     * step in generateBoard assigns them.
     */
    public static cn.lorrolix.triple.entity.ElementInfo findMatchingTriple(cn.lorrolix.triple.entity.LevelData levelData){
        for (cn.lorrolix.triple.entity.ElementCubicleInfo layer : levelData.spawnPoints) {
            if(layer.locked || layer.covered) continue;
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> links = layer.links;
            // Because this starts at zero, row 0 is still probed for an empty slot; the lookups
            // return null and the row is skipped.
            int maxRow = 0;
            for(cn.lorrolix.triple.entity.ElementInfo eleInfo : links){
                if(eleInfo.posX > maxRow) maxRow = eleInfo.posX;
            }
            for(int row=0;row<=maxRow;row++){
                cn.lorrolix.triple.entity.ElementInfo leftEle = findPieceAt(row,0, links);
                cn.lorrolix.triple.entity.ElementInfo midEle = findPieceAt(row,1, links);
                cn.lorrolix.triple.entity.ElementInfo rightEle = findPieceAt(row,2, links);
                if(leftEle==null || midEle==null || rightEle==null)continue;
                if(leftEle.type==null || midEle.type==null || rightEle.type==null) continue;
                if(leftEle.type==midEle.type){
                    if(leftEle.type==rightEle.type) return leftEle;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same scan as findMatchingTriple, but a row counts when all three cells carry a
     * "boxes" extra, whatever their types. Every element's extras map must be non-null.
     */
    public static cn.lorrolix.triple.entity.ElementInfo findBoxedTriple(cn.lorrolix.triple.entity.LevelData levelData){
        for (cn.lorrolix.triple.entity.ElementCubicleInfo layer : levelData.spawnPoints) {
            if(layer.locked || layer.covered) continue;
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> links = layer.links;
            int maxRow = 0;
            for(cn.lorrolix.triple.entity.ElementInfo eleInfo : links){
                if(eleInfo.posX > maxRow) maxRow = eleInfo.posX;
            }
            for(int row=0;row<=maxRow;row++){
                cn.lorrolix.triple.entity.ElementInfo leftEle = findPieceAt(row,0, links);
                cn.lorrolix.triple.entity.ElementInfo midEle = findPieceAt(row,1, links);
                cn.lorrolix.triple.entity.ElementInfo rightEle = findPieceAt(row,2, links);
                if(leftEle==null || midEle==null || rightEle==null)continue;
                if(leftEle.extras.get("boxes")!=null && midEle.extras.get("boxes")!=null && rightEle.extras.get("boxes")!=null) return leftEle;
            }
        }
        return null;
    }

    /**
     * Linear search that returns the first element at the given row and column, or null. When two
     * elements share a cell, the earlier one in links wins. Each call costs one pass over the
     * whole list.
     */
    public static cn.lorrolix.triple.entity.ElementInfo findPieceAt(int row, int col, ArrayList<cn.lorrolix.triple.entity.ElementInfo> links){
        for(cn.lorrolix.triple.entity.ElementInfo ele : links){
            if(ele.posX==row && ele.posY==col)return ele;
        }
        return null;
    }

    /**
     * Returns a new list, in input order, of the slots with no subType, no type and none of the
     * covered, locked, hidden or frozen flags. generateBoard calls it before each flagging pass,
     * so a slot flagged once drops out and never gets a second state.
     */
    public static ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> collectEmptySlots(List<cn.lorrolix.triple.entity.ElementCubicleInfo> spawnPoints){
        ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> res = new ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo>();
        for(cn.lorrolix.triple.entity.ElementCubicleInfo si : spawnPoints){
            if(si.subType==null && !si.covered && !si.locked && si.type==null && !si.hidden && !si.frozen) res.add(si);
        }
        return res;
    }

    /**
     * generateBoard shuffles this list in place and reads its first iceCount entries, so the list
     * must be modifiable and hold at least that many types.
     */
    public List<ElementType> listBasicTypes(){
        return ElementType.getBasicElementTypes();
    }

    /**
     * More than three links means more than one row of three, which switches generateBoard to the
     * layout that can leave gaps.
     */
    public boolean isOverfull(cn.lorrolix.triple.entity.ElementCubicleInfo slot){
        return slot.links.size()>3;
    }

    /**
     * Serves as the condition of the swap loop in generateBoard: true while either scan still
     * finds a complete row.
     */
    public boolean hasMatchableTriple(cn.lorrolix.triple.entity.LevelData levelData){
        if(findMatchingTriple(levelData)!=null) return true;
        if(findBoxedTriple(levelData)!=null) return true;
        return false;
    }

    /**
     * Mutates levelData in place in a fixed order: pools, markers, grouping, slot flags, dealing
     * and layout, reordering, itemsByPosition pieces, swap loop, then the dCoverings and locks
     * markers. Those last two markers are added after the swaps, so the swaps cannot move them.
     * Slot flags are only set here, never cleared.
     */
    public final void generateBoard(cn.lorrolix.triple.entity.LevelData levelData){
        List<ElementType> baseTypes = listBasicTypes();
        Collections.shuffle(baseTypes);
        ArrayList<ElementType> selectedTypes = new ArrayList<ElementType>();
        // The first iceCount shuffled basic types become targetElements; they are the only types
        // the triple pool below uses.
        for(int i=0;i<levelData.iceCount;i++) selectedTypes.add(baseTypes.get(i));
        levelData.targetElements = selectedTypes;
        ArrayList<ElementType> allTypes = new ArrayList<ElementType>();
        ArrayList<cn.lorrolix.triple.entity.ElementInfo> tripleElements = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
        // lockCount is rounded down to a multiple of three, and each pass adds three elements of
        // the next selected type in turn. Example: lockCount 10 with two types gives a cap of 9
        // and passes of type 0, 1, 0, so elementTypes becomes [0, 1, 0]. The size check keeps the
        // modulo from dividing by zero when iceCount is 0.
        int lockTripleCap = levelData.lockCount/3*3;
        if(selectedTypes.size()>0){
            int counter = 0;
            while(tripleElements.size()<lockTripleCap){
                int idx = counter % selectedTypes.size();
                ElementType tType = selectedTypes.get(idx);
                cn.lorrolix.triple.entity.ElementInfo t1 = new cn.lorrolix.triple.entity.ElementInfo(tType);
                cn.lorrolix.triple.entity.ElementInfo t2 = new cn.lorrolix.triple.entity.ElementInfo(tType);
                cn.lorrolix.triple.entity.ElementInfo t3 = new cn.lorrolix.triple.entity.ElementInfo(tType);
                tripleElements.add(t1);
                tripleElements.add(t2);
                tripleElements.add(t3);
                counter = idx+1;
                allTypes.add(tType);
            }
        }
        levelData.elementTypes = allTypes;
        // Bombs, clocks and balloons use counts rounded down to multiples of three; for example,
        // jellyCount 8 adds 6 bombs. Magnets and crystal balls use bubbleCount and score1 as
        // given.
        int bombsCap = levelData.jellyCount/3*3;
        if(bombsCap>0){
            for(int i=0;i<bombsCap;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ElementType.eleBomb));
        }
        if(levelData.bubbleCount>0){
            for(int i=0;i<levelData.bubbleCount;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ElementType.eleMagnet));
        }
        int boxesCap = levelData.score3/3*3;
        if(boxesCap>0){
            for(int i=0;i<boxesCap;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ElementType.eleClock));
        }
        int eggsCap = levelData.elementTypeCount/3*3;
        if(eggsCap>0){
            for(int i=0;i<eggsCap;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ElementType.eleBalloon));
        }
        if(levelData.score1>0){
            for(int i=0;i<levelData.score1;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ElementType.eleCrystalBall));
        }
        // Each extraCounts entry adds nine eggs per unit of the type its key maps to; for example,
        // {"C": 2} adds 18 eleEggC. Keys other than "A" to "G" leave ekType null and add nothing.
        if(levelData.extraCounts!=null && levelData.extraCounts.size()>0){
            for(String ek : levelData.extraCounts.keySet()){
                int eggAmount = levelData.extraCounts.get(ek)*9;
                ElementType ekType = null;
                switch (ek){
                    case "A":
                        ekType = ElementType.eleEggA;
                        break;
                    case "B":
                        ekType = ElementType.eleEggB;
                        break;
                    case "C":
                        ekType = ElementType.eleEggC;
                        break;
                    case "D":
                        ekType = ElementType.eleEggD;
                        break;
                    case "E":
                        ekType = ElementType.eleEggE;
                        break;
                    case "F":
                        ekType = ElementType.eleEggF;
                        break;
                    case "G":
                        ekType = ElementType.eleEggG;
                        break;
                }
                if(ekType!=null){
                    for(int i=0;i<eggAmount;i++) tripleElements.add(new cn.lorrolix.triple.entity.ElementInfo(ekType));
                }
            }
        }
        // Up to sandCount rounded down to a multiple of three elements get a "boxes" extra. They
        // are drawn at random from everything except magnets and balloons. If the pool is smaller,
        // every element in it is marked.
        if(levelData.sandCount>0){
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> removalPool = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            for(cn.lorrolix.triple.entity.ElementInfo ei : tripleElements){
                if(ei.type!=ElementType.eleMagnet && ei.type!=ElementType.eleBalloon) removalPool.add(ei);
            }
            Collections.shuffle(removalPool);
            int stoneCap = levelData.sandCount/3*3;
            for(int i=0;i<stoneCap;i++){
                if(i<removalPool.size()) removalPool.get(i).extras.put("boxes","box");
            }
        }
        // timeLimit is used unrounded: that many random basic-type elements get a "guessings"
        // extra, or all of them if fewer exist. Every element here was built with a non-null type,
        // so isBasic never meets null.
        if(levelData.timeLimit>0){
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> guessPool = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            for(cn.lorrolix.triple.entity.ElementInfo ei : tripleElements){
                if(ei.type.isBasic()) guessPool.add(ei);
            }
            Collections.shuffle(guessPool);
            for(int i=0;i<levelData.timeLimit;i++){
                if(i<guessPool.size()) guessPool.get(i).extras.put("guessings","guessing");
            }
        }
        // Both counts must be positive. comboCount random elements that are basic or whose type
        // field is "egg" get a "timeBombs" extra; its value is stepCount as text, such as "12".
        if(levelData.comboCount>0 && levelData.stepCount>0){
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> chainPool = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            for(cn.lorrolix.triple.entity.ElementInfo ei : tripleElements){
                if(ei.type.isBasic() || "egg".equals(ei.type.type)) chainPool.add(ei);
            }
            Collections.shuffle(chainPool);
            for(int i=0;i<levelData.comboCount;i++){
                if(i<chainPool.size()) chainPool.get(i).extras.put("timeBombs", ""+levelData.stepCount);
            }
        }
        if(levelData.elementTypeCount>0){
            // balloons stay apart; the others are split off into random groups of 3 to 6
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> normals = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> specials = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            for(cn.lorrolix.triple.entity.ElementInfo ei : tripleElements){
                if(ei.type==ElementType.eleBalloon) specials.add(ei);
                else normals.add(ei);
            }
            Collections.shuffle(normals);
            ArrayList<List<cn.lorrolix.triple.entity.ElementInfo>> groupsList = new ArrayList<List<cn.lorrolix.triple.entity.ElementInfo>>();
            // Makes one group for every three of elementTypeCount, each group taking 3 to 6
            // elements from the front of the shuffled non-balloon list. Example: elementTypeCount
            // 6 with 7 non-balloons gives two groups; if the first draws 5, the second gets only
            // the 2 left. Grouped elements go to itemGroups and are not dealt into slots below.
            int groupCount = levelData.elementTypeCount/3;
            for(int i=0;i<groupCount;i++){
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> groupChunk = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                int chunkSize = MathUtils.random(3,6);
                for(int j=0;j<chunkSize;j++){
                    if(normals.size()>0) groupChunk.add(normals.remove(0));
                }
                groupsList.add(groupChunk);
            }
            // Leftover non-balloons and all balloons become items, and the shuffle below mixes
            // them.
            normals.addAll(specials);
            levelData.items = normals;
            levelData.itemGroups = groupsList;
        }else{
            levelData.items = tripleElements;
        }
        Collections.shuffle(levelData.items);
        // Six flagging passes follow, each on a fresh list of unflagged slots. They set locked
        // (goalCount), covered (score2), frozen (obstacleCount), type "covering" (grassCount),
        // hidden (scoreCount) and a trap subType (moveLimit). Counts are capped at the free slots,
        // and earlier passes win when slots run short.
        ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.goalCount>0){
            Collections.shuffle(hostPool);
            for(int i=0;i<levelData.goalCount && i<hostPool.size();i++) hostPool.get(i).locked = true;
        }
        hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.score2>0){
            Collections.shuffle(hostPool);
            for(int i=0;i<levelData.score2 && i<hostPool.size();i++) hostPool.get(i).covered = true;
        }
        hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.obstacleCount>0){
            Collections.shuffle(hostPool);
            for(int i=0;i<levelData.obstacleCount && i<hostPool.size();i++) hostPool.get(i).frozen = true;
        }
        hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.grassCount>0){
            Collections.shuffle(hostPool);
            for(int i=0;i<levelData.grassCount && i<hostPool.size();i++) hostPool.get(i).type = "covering";
        }
        hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.scoreCount>0){
            Collections.shuffle(hostPool);
            for(int i=0;i<levelData.scoreCount && i<hostPool.size();i++) hostPool.get(i).hidden = true;
        }
        hostPool = collectEmptySlots(levelData.spawnPoints);
        if(levelData.moveLimit>0){
            Collections.shuffle(hostPool);
            Array<String> traps = new Array<String>();
            traps.add("switchClose");
            traps.add("switchOpen");
            // Array.random picks "switchClose" or "switchOpen" independently for each slot.
            for(int i=0;i<levelData.moveLimit && i<hostPool.size();i++) hostPool.get(i).subType = traps.random();
        }
        // counts maps a slot's posY to its layer; slots whose posY has no entry keep their layer.
        List<cn.lorrolix.triple.entity.ElementCubicleInfo> allSlots = levelData.spawnPoints;
        Map<Integer,Integer> layerMap = levelData.counts;
        if(layerMap!=null && layerMap.size()>0){
            for(cn.lorrolix.triple.entity.ElementCubicleInfo si : allSlots){
                Integer lv = layerMap.get(si.posY);
                if(lv!=null) si.layer = lv;
            }
        }
        // dist is the spawnPoints list itself, so this shuffle reorders the level's slots. Links
        // are cleared so dealing starts from empty slots. Only slots for which hasElementsAt is
        // false receive items.
        List<cn.lorrolix.triple.entity.ElementCubicleInfo> dist = levelData.spawnPoints;
        Collections.shuffle(dist);
        for(cn.lorrolix.triple.entity.ElementCubicleInfo si : dist) si.links.clear();
        ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> storeSlots = new ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo>();
        for(int i=0;i<dist.size();i++){
            cn.lorrolix.triple.entity.ElementCubicleInfo si = dist.get(i);
            if(!levelData.hasElementsAt(si)) storeSlots.add(si);
        }
        if(storeSlots.size()>0){
            List<cn.lorrolix.triple.entity.ElementInfo> working = levelData.items;
            // Frozen slots count twice in the divisor. Example: 23 items and four slots, one of
            // them frozen, give fill = 23/5 = 4. The frozen slot takes 8, each other slot takes 4,
            // and the 3 left over are dealt round-robin from the first slot on.
            int frostCount = 0;
            for(cn.lorrolix.triple.entity.ElementCubicleInfo si : storeSlots) if(si.frozen) frostCount++;
            // frozen slots take a double share
            int fill = working.size()/(storeSlots.size()+frostCount);
            for(cn.lorrolix.triple.entity.ElementCubicleInfo si : storeSlots){
                int resv = fill;
                if(si.frozen) resv = fill*2;
                while(si.links.size()<resv && working.size()>0) si.links.add(working.remove(0));
            }
            int e = 0;
            while(working.size()>0){
                cn.lorrolix.triple.entity.ElementInfo eInfo = working.remove(0);
                storeSlots.get(e).links.add(eInfo);
                e = (e+1)%storeSlots.size();
            }
            // With rowCount set, the last 5 to 7 slots by index get the forced-gap layout. With
            // fewer slots, modeFork goes negative and every slot is forced. The local frozen flag
            // is separate from the slot's frozen field.
            int modeFork = storeSlots.size();
            if(levelData.rowCount>0) modeFork -= MathUtils.random(5,7);
            for(int zigzag=0;zigzag<storeSlots.size();zigzag++){
                cn.lorrolix.triple.entity.ElementCubicleInfo si = storeSlots.get(zigzag);
                boolean frozen = zigzag>=modeFork;
                Collections.shuffle(si.links);
                // Locked and covered slots stack their elements in column 0, rows 0 upward. Frozen
                // slots put them all in row 0, columns 0 upward, so a frozen slot's first three
                // elements can form a row for the scans.
                if(si.locked){
                    int r = 0;
                    for(cn.lorrolix.triple.entity.ElementInfo ee : si.links){
                        ee.posX = r;
                        ee.posY = 0;
                        r++;
                    }
                }else if(si.covered){
                    int r = 0;
                    for(cn.lorrolix.triple.entity.ElementInfo ee : si.links){
                        ee.posX = r;
                        ee.posY = 0;
                        r++;
                    }
                }else if(si.frozen){
                    int r = 0;
                    for(cn.lorrolix.triple.entity.ElementInfo ee : si.links){
                        ee.posX = 0;
                        ee.posY = r;
                        r++;
                    }
                }else{
                    // lay out in rows of three; overfull slots may get an empty cell after every two elements
                    boolean tripleRowMode = isOverfull(si);
                    ArrayList<cn.lorrolix.triple.entity.ElementInfo> packed = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                    int q = 0;
                    for(cn.lorrolix.triple.entity.ElementInfo ee : si.links){
                        packed.add(ee);
                        q++;
                        if(tripleRowMode && q==2){
                            // MathUtils.random(1,3) is inclusive, so unless forced, a gap follows
                            // each second element with chance one in three.
                            if(frozen || MathUtils.random(1,3)==1) packed.add(new cn.lorrolix.triple.entity.ElementInfo(null));
                            q = 0;
                        }
                    }
                    // cntCol and cntRow always hold the same packed index k, placeholders
                    // included, which gives row k/3 and column k%3. Example: a, b, gap, c, d, gap,
                    // e puts a at (0,0), b at (0,1), c at (1,0), d at (1,1) and e at (2,0), so no
                    // row is full.
                    int cntCol = 0;
                    int cntRow = 0;
                    for(cn.lorrolix.triple.entity.ElementInfo ee : packed){
                        if(ee.type!=null){
                            ee.posY = cntCol%3;
                            ee.posX = cntRow/3;
                        }
                        cntCol++;
                        cntRow++;
                    }
                    // Placeholders are dropped, so their cells stay empty; only typed elements
                    // remain, sorted by ElementOrderComparator.
                    si.links.clear();
                    for(cn.lorrolix.triple.entity.ElementInfo ee : packed){
                        if(ee.type!=null) si.links.add(ee);
                    }
                    Collections.sort(si.links, new ElementOrderComparator());
                }
            }
        }
        // Empty here means unflagged as judged by collectEmptySlots. Flagged slots are spaced out
        // only when there are more than 20 empty slots, at least one flagged slot and more empty
        // slots than flagged ones.
        if(levelData.rowCount>0){
            // spread the special slots evenly between the plain ones
            List<cn.lorrolix.triple.entity.ElementCubicleInfo> distributed = levelData.spawnPoints;
            ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> emptyBlocks = collectEmptySlots(distributed);
            if(emptyBlocks.size()<distributed.size()){
                ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> filledBlocks = new ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo>();
                for(cn.lorrolix.triple.entity.ElementCubicleInfo bi : distributed){
                    if(!emptyBlocks.contains(bi)) filledBlocks.add(bi);
                }
                int countEmpty = emptyBlocks.size();
                int countFilled = filledBlocks.size();
                if(countEmpty>20 && countFilled>0 && countEmpty>countFilled){
                    // Each flagged slot follows a run of fillPerSegment empty slots, and the rest
                    // trail at the end. Example: 25 empty and 3 flagged give (25-5)/4 = 5, so the
                    // order is 5 empty, flag, 5 empty, flag, 5 empty, flag, then the last 10.
                    int fillPerSegment = (countEmpty-5)/(countFilled+1);
                    if(fillPerSegment>=2){
                        ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> ordered = new ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo>();
                        int i = 0;
                        for(int g=0;g<countFilled;g++){
                            int segStart = g*fillPerSegment;
                            i = segStart+fillPerSegment;
                            if(i>countEmpty) i = countEmpty;
                            ordered.addAll(emptyBlocks.subList(segStart,i));
                            ordered.add(filledBlocks.get(g));
                        }
                        if(i<countEmpty) ordered.addAll(emptyBlocks.subList(i,countEmpty));
                        // The new order replaces spawnPoints only when it holds as many slots as
                        // the old list.
                        if(ordered.size()==levelData.spawnPoints.size()) levelData.spawnPoints = ordered;
                    }
                }
            }
        }
        // Pieces in itemsByPosition join the first slot whose posX and posY equal the key; keys
        // that match no slot are skipped. The pieces keep their own posX and posY. They are added
        // before the swap loop, so they can take part in swaps.
        Map<GridPoint2, List<cn.lorrolix.triple.entity.ElementInfo>> extraGroups = levelData.itemsByPosition;
        if(extraGroups!=null && extraGroups.size()>0){
            for(GridPoint2 gp : extraGroups.keySet()){
                List<cn.lorrolix.triple.entity.ElementInfo> pieces = extraGroups.get(gp);
                int px = gp.x;
                int py = gp.y;
                cn.lorrolix.triple.entity.ElementCubicleInfo col = null;
                for(cn.lorrolix.triple.entity.ElementCubicleInfo ni : levelData.spawnPoints){
                    if(ni.posX==px && ni.posY==py){ col = ni; break; }
                }
                if(col!=null){
                    for(cn.lorrolix.triple.entity.ElementInfo eInfo : pieces){
                        if(eInfo.type==null){
                            // A null-typed piece takes the target type indexed by its layer,
                            // clamped to the last one; for example, layer 5 with three targets
                            // uses index 2. targetElements must then be non-empty.
                            int indx = Math.min(eInfo.layer,levelData.targetElements.size()-1);
                            eInfo.type = levelData.targetElements.get(indx);
                        }
                        col.links.add(eInfo);
                    }
                    Collections.sort(col.links, new ElementOrderComparator());
                }
            }
        }
        // break up ready-made triples by swapping elements, at most 1000 rounds
        swapAttempts = 0;
        // Each round swaps an element of a found typed row, and separately one of a found boxed
        // row, with a random element elsewhere, then rechecks. A swap can create a new row, so
        // after 1000 rounds the board may still hold one.
        while(hasMatchableTriple(levelData)){
            if(swapAttempts>=1000) break;
            swapAttempts++;
            cn.lorrolix.triple.entity.ElementInfo baseEle = findMatchingTriple(levelData);
            if(baseEle!=null){
                ElementType eType = baseEle.type;
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> replace = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                for(cn.lorrolix.triple.entity.ElementCubicleInfo ni : levelData.spawnPoints){
                    // Candidates come only from slots for which hasElementsAt is false, the same
                    // rule dealing used. They must differ in type from the row, so the row's
                    // middle and right elements never qualify.
                    if(levelData.hasElementsAt(ni)) continue;
                    for(cn.lorrolix.triple.entity.ElementInfo seatEle : ni.links){
                        if(seatEle.type!=null && seatEle.type!=eType) replace.add(seatEle);
                    }
                }
                if(replace.size()>0){
                    cn.lorrolix.triple.entity.ElementInfo pi = replace.get(MathUtils.random(0,replace.size()-1));
                    ElementType bType = baseEle.type;
                    Map<String,String> bMap = baseEle.extras;
                    // Only the type and extras references are exchanged; both elements keep their
                    // slots and positions. The row's left cell therefore gets a type unlike its
                    // neighbours.
                    baseEle.type = pi.type;
                    baseEle.extras = pi.extras;
                    pi.type = bType;
                    pi.extras = bMap;
                }
            }
            cn.lorrolix.triple.entity.ElementInfo boxBase = findBoxedTriple(levelData);
            if(boxBase!=null){
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> replace = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                for(cn.lorrolix.triple.entity.ElementCubicleInfo ni : levelData.spawnPoints){
                    if(levelData.hasElementsAt(ni)) continue;
                    for(cn.lorrolix.triple.entity.ElementInfo seatEle : ni.links){
                        // Any typed element without "boxes" qualifies; trading extras maps moves
                        // the "boxes" marker off the row's left element.
                        if(seatEle.type!=null && seatEle.extras.get("boxes")==null) replace.add(seatEle);
                    }
                }
                if(replace.size()>0){
                    cn.lorrolix.triple.entity.ElementInfo pi = replace.get(MathUtils.random(0,replace.size()-1));
                    ElementType bType = boxBase.type;
                    Map<String,String> bMap = boxBase.extras;
                    boxBase.type = pi.type;
                    boxBase.extras = pi.extras;
                    pi.type = bType;
                    pi.extras = bMap;
                }
            }
        }
        if(levelData.candyCount>0){
            int capLvl = levelData.candyCount;
            if(capLvl>0){
                // dCoverings goes only to elements without "boxes" in slots that got no flag, up
                // to candyCount of them at random.
                ArrayList<cn.lorrolix.triple.entity.ElementCubicleInfo> origList = collectEmptySlots(levelData.spawnPoints);
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> applicable = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                for(cn.lorrolix.triple.entity.ElementCubicleInfo chi : origList){
                    for(cn.lorrolix.triple.entity.ElementInfo eInfo : chi.links){
                        if(eInfo.extras.get("boxes")==null) applicable.add(eInfo);
                    }
                }
                Collections.shuffle(applicable);
                for(int i=0;i<levelData.candyCount && i<applicable.size();i++){
                    applicable.get(i).extras.put("dCoverings","dCovering");
                }
            }
        }
        if(levelData.boxCount>0){
            // lock at most one front element per slot, each of a different type
            ArrayList<List<cn.lorrolix.triple.entity.ElementInfo>> candidateBoxes = new ArrayList<List<cn.lorrolix.triple.entity.ElementInfo>>();
            for(cn.lorrolix.triple.entity.ElementCubicleInfo cgi : levelData.spawnPoints){
                if(cgi.locked || cgi.covered) continue;
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> cgLinks = cgi.links;
                ArrayList<cn.lorrolix.triple.entity.ElementInfo> usable = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
                for(cn.lorrolix.triple.entity.ElementInfo eInfo : cgLinks){
                    // Only row-0 elements without locks or boxes that are not magnets qualify,
                    // taken from slots not locked or covered. Every element of a frozen slot sits
                    // in row 0.
                    if(eInfo.posX==0 && eInfo.extras.get("locks")==null && eInfo.extras.get("boxes")==null && eInfo.type!=ElementType.eleMagnet) usable.add(eInfo);
                }
                if(usable.size()>0) candidateBoxes.add(usable);
            }
            Collections.shuffle(candidateBoxes);
            int boxCap = levelData.boxCount;
            // Takes at most boxCount random candidate slots; this subList view is only read.
            List<List<cn.lorrolix.triple.entity.ElementInfo>> set = candidateBoxes.subList(0,(boxCap>candidateBoxes.size())?candidateBoxes.size():boxCap);
            ArrayList<cn.lorrolix.triple.entity.ElementInfo> activeInfo = new ArrayList<cn.lorrolix.triple.entity.ElementInfo>();
            HashSet<ElementType> seen = new HashSet<ElementType>();
            for(List<cn.lorrolix.triple.entity.ElementInfo> usable : set){
                Collections.shuffle(usable);
                for(cn.lorrolix.triple.entity.ElementInfo cgi : usable){
                    // Each chosen slot locks its first shuffled element of a type not yet seen. A
                    // slot whose candidates all have seen types locks nothing, so fewer than
                    // boxCount elements may be locked. Example: two chosen slots holding only type
                    // A lock one element.
                    if(!seen.contains(cgi.type)){
                        activeInfo.add(cgi);
                        seen.add(cgi.type);
                        break;
                    }
                }
            }
            for(cn.lorrolix.triple.entity.ElementInfo fg : activeInfo) fg.extras.put("locks","lock");
        }
    }

}
