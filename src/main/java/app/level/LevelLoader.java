/*
 * Builds a LevelData for a level index by loading the map file map/level_<index>.tmx and reading
 * its properties and per-cell layer values. loadLevel first calls parseProperties, which fills the
 * counts, mode, rowCount, background and title. The cell walk then branches on mode: road levels
 * follow the roads layer arrows from START to build an ordered path, and other levels collect
 * spawn points and partitions. Extra spawn points and per-row weights are added after that, and
 * the finished data goes to a generator chosen by mode.
 */
package app.level;

import app.core.DelimitedLists;
import app.core.GameLog;
import app.player.TiledMapLoader;
import cn.lorrolix.entities.TiledMapDefinition;
import cn.lorrolix.triple.entity.BoardGrid;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementInfo;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;
import cn.lorrolix.triple.entity.LevelMode;
import cn.lorrolix.triple.entity.MoveFlow;
import cn.lorrolix.triple.entity.PartitionType;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.math.GridPoint2;
import model.ItemGroup;
import model.LevelComparator;
import model.LevelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


public class LevelLoader {
    /**
     * Any exception from loading the map definition is printed, logged to stderr and GameLog, and
     * rethrown, so no LevelData is returned for a missing or unreadable map.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final LevelData loadLevel(int index) {
        String filePath = "map/level_" + index + ".tmx";
        TiledMapLoader l = new LevelAssetManager(new InternalFileHandleResolver());
        TiledMapDefinition tiledMap;

        LevelData levelData = new LevelData();
        l.mapPath = filePath;
        try {
            tiledMap = l.loadDefinition();
        } catch (Exception e) {
            System.err.println("getLevelData() - Level file error,filePath=" + filePath + ",e=" + e.toString());
            GameLog.error("getLevelData() - Level file error,filePath=" + filePath + ",e=" + e.toString());
            e.printStackTrace();
            throw e;
        }

        levelData.levelIndex = index;
        // bombCount takes the map width and rocketCount the map height; the automatic weight step
        // below reads them as row width and number of rows.
        levelData.bombCount = tiledMap.getSizeX();
        levelData.rocketCount = tiledMap.getSizeY();

        // This call must come before the cell walk, because the branches below read
        // levelData.mode, rowCount, background and title, which are all set there.
        parseProperties(tiledMap, levelData);


        //解析棋盘,所有位置
        ArrayList<ElementCubicleInfo> spawnPoints = new ArrayList<ElementCubicleInfo>();
        //解析隔断
        HashMap<GridPoint2, PartitionType> partitionTypes = new HashMap<GridPoint2, PartitionType>();
        // ropeCount counts blank cells on a non-road board; road levels always leave it at 0.
        int ropeCount;
        if (levelData.mode == LevelMode.road) {
            BoardGrid roadGrid = new BoardGrid();
            GridPoint2 gridPoint = null;
            GridPoint2 start = null;
            GridPoint2 end = null;
            HashMap<GridPoint2, MoveFlow> cells = new HashMap<GridPoint2, MoveFlow>();

            // Cells are scanned row by row. Each roads value becomes a MoveFlow pointing at the
            // neighbouring cell: UP adds 1 to y, DOWN subtracts 1, LEFT and RIGHT change x. Any
            // other value is ignored. For example, RIGHT at (2,5) points to (3,5).
            for (int j = 0; j < tiledMap.getSizeY(); j++) {
                for (int i = 0; i < tiledMap.getSizeX(); i++) {
                    gridPoint = new GridPoint2(i, j);
                    String gridPointValue = tiledMap.getLayerValue(i, j, "points");
                    String gridFlowValue = tiledMap.getLayerValue(i, j, "roads");

                    if (gridFlowValue != null) {
                        if ("UP".equals(gridFlowValue)) {
                            cells.put(gridPoint, new MoveFlow(new GridPoint2(i, j + 1), gridFlowValue));
                        }else
                        if ("DOWN".equals(gridFlowValue)) {
                            cells.put(gridPoint, new MoveFlow(new GridPoint2(i, j - 1), gridFlowValue));
                        }else
                        if ("LEFT".equals(gridFlowValue)) {
                            cells.put(gridPoint, new MoveFlow(new GridPoint2(i - 1, j), gridFlowValue));
                        }else
                        if ("RIGHT".equals(gridFlowValue)) {
                            cells.put(gridPoint, new MoveFlow(new GridPoint2(i + 1, j), gridFlowValue));
                        }
                    }

                    // When several cells are marked START or END, the last one in scan order wins,
                    // meaning the highest row and then the highest column.
                    if (gridPointValue != null) {
                        if ("START".equals(gridPointValue)) {
                            start = gridPoint;
                        } else if ("END".equals(gridPointValue)) {
                            end = gridPoint;
                        }
                    }
                }
            }
            roadGrid.cells = cells;
            roadGrid.startPoint = start;
            roadGrid.endPoint = end;
            // Walks from the start cell along each cell's MoveFlow, appending every next point,
            // until the end is reached or a cell has no flow. The start is never in cellList, but
            // the end is when it is reached. Example: start (0,0) RIGHT, (1,0) RIGHT, end (2,0)
            // gives [(1,0),(2,0)]. A missing start gives an empty list.
            GridPoint2 key = roadGrid.startPoint;
            ArrayList<GridPoint2> cellList = new ArrayList<GridPoint2>();
            while (key != null && !key.equals(roadGrid.endPoint)) {
                MoveFlow nextPoint = roadGrid.cells.get(key);
                if (nextPoint == null) {
                    key = null;
                } else {
                    key = nextPoint.point;
                    if (key != null) {
                        cellList.add(key);
                    } else {
                        key = null;
                    }
                }
            }
            roadGrid.cellList = cellList;

            // The roads property is used only when it parses to exactly three integers: width,
            // height and matchLength. Any other count leaves those fields as they were.
            if (tiledMap.getPropertyMap().get("roads") != null) {
                String roads = (String) tiledMap.getPropertyMap().get("roads");
                int[] p = DelimitedLists.parseInts(roads);
                if (p.length == 3) {
                    roadGrid.width = p[0];
                    roadGrid.height = p[1];
                    roadGrid.matchLength = p[2];
                }
            }

            levelData.grid = roadGrid;
            ropeCount = 0;
        } else {
            //普通的用于匹配的格子优化棋盘
            ropeCount = 0;
            // Every cell whose elements value is not the blank code becomes a spawn point, and
            // that includes cells with no value at all. Blank cells are only counted. Covering and
            // switch values are copied as strings, while baskets and vendings only set the locked
            // and covered flags.
            for (int j = 0; j < tiledMap.getSizeY(); j++) {
                for (int i = 0; i < tiledMap.getSizeX(); i++) {
                    String value = tiledMap.getLayerValue(i, j, "elements");
                    if (ElementType.blank.code.equals(value)) {
                        ropeCount++;
                    }
                    if (value == null || !ElementType.blank.code.equals(value)) {
                        ElementCubicleInfo point = new ElementCubicleInfo();
                        point.posX = i;
                        point.posY = j;
                        spawnPoints.add(point);
                        String coveringValue = tiledMap.getLayerValue(i, j, "coverings");
                        String switchValue = tiledMap.getLayerValue(i, j, "switchs");
                        String basketValue = tiledMap.getLayerValue(i, j, "baskets");
                        String vendingValue = tiledMap.getLayerValue(i, j, "vendings");
                        if (coveringValue != null) {
                            point.type = coveringValue;
                        }
                        if (switchValue != null) {
                            point.subType = switchValue;
                        }
                        if (basketValue != null) {
                            point.locked = true;
                        }
                        if (vendingValue != null) {
                            point.covered = true;
                        }
                    }
                    // Partitions are read for every cell, blank or not. They are keyed by a new
                    // GridPoint2, which compares by x and y, so later lookups with equal
                    // coordinates find them.
                    String partitions = tiledMap.getLayerValue(i, j, "partitions");
                    if (partitions != null) {//解析隔断
                        PartitionType partitionType = PartitionType.getPartitionType(partitions);
                        partitionTypes.put(new GridPoint2(i, j), partitionType);
                    }
                }
            }
        }
        //有等待数量时,追加(-1,-1)生成点并标记所有生成点
        if (levelData.rowCount > 0) {
            if (levelData.mode == LevelMode.road) {
                for (int k = 0; k < levelData.rowCount; k++) {
                    ElementCubicleInfo point = new ElementCubicleInfo();
                    point.posX = -1;
                    point.posY = -1;
                    spawnPoints.add(point);
                }
                for (ElementCubicleInfo p : spawnPoints) {
                    p.selected = true;
                }
            } else {
                for (ElementCubicleInfo p : spawnPoints) {
                    p.highlighted = true;
                }
                for (int k = 0; k < levelData.rowCount; k++) {
                    ElementCubicleInfo point = new ElementCubicleInfo();
                    point.posX = -1;
                    point.posY = -1;
                    point.highlighted = true;
                    point.selected = true;
                    spawnPoints.add(point);
                }
            }
        }

        // The spawn list is stored now because the background step below appends to it through
        // levelData.spawnPoints.
        levelData.ropeCount = ropeCount;
        levelData.spawnPoints = spawnPoints;
        levelData.partitionTypes = partitionTypes;

        //解析可变路数据
        HashMap<Integer, Integer> counts = new HashMap<Integer, Integer>();
        // background comes from the conveyors property and has the form 5:L,7:R. Each key is a
        // row, with L mapped to -1, R to 1 and anything else to 0. A repeated row keeps the last
        // direction. An entry without a colon, or with a non-numeric row, throws during parsing.
        if (levelData.background != null) {
            String cs = levelData.background;
            String[] countArray = new String[]{cs};
            if (cs.contains(",")) {  //如: 5:L,6:L,7:R
                countArray = cs.split(",");
            }
            for (String ss : countArray) {
                String[] kv = ss.split(":");
                Integer key = Integer.parseInt(kv[0]);
                String value = kv[1];
                int direction = 0;
                if ("L".equalsIgnoreCase(value)) {
                    direction = -1;
                } else if ("R".equalsIgnoreCase(value)) {
                    direction = 1;
                }
                counts.put(key, direction);
            }
            levelData.counts = counts;
            List<ElementCubicleInfo> points = levelData.spawnPoints;
            // Each listed row gets two fixed spawn points, at x 3 and x 4. Example: 5:L,7:R adds
            // (3,5), (4,5), (3,7) and (4,7). They are added after the rowCount step, so they are
            // neither highlighted nor selected.
            for (Integer y : counts.keySet()) {
                //从x=3~4 那么将这些位置作为生成点固定下来
                for (int x = 3; x <= 4; x++) {
                    ElementCubicleInfo point = new ElementCubicleInfo();
                    point.posX = x;
                    point.posY = y;
                    points.add(point);
                }
            }
        }

        //解析生成点所占的比例
        HashMap<Integer, Float> weights = new HashMap<Integer, Float>();
        // Weights are only built when rowCount is 0. title comes from the trimmed offsets
        // property. The value "0" means no weights, and otherwise it is a list of row:weight pairs
        // in which a repeated row keeps its last weight.
        if (levelData.rowCount == 0) {
            if (levelData.title != null) { //填写如0:0.2,1:0.4,2:0.3
                String cs = levelData.title;
                if (!"0".equals(cs)) {
                    String[] jCoverArray = new String[]{cs};
                    if (cs.contains(",")) {
                        jCoverArray = cs.split(",");
                    }
                    for (String ss : jCoverArray) {
                        String[] kv = ss.split(":");
                        Integer key = Integer.parseInt(kv[0]);
                        Float value = Float.parseFloat(kv[1]);
                        weights.put(key, value);
                    }
                }
            } else {
                //没有填写则自动根据实际点的先后多少来决定
                for (int y = 0; y < levelData.rocketCount; y++) {
                    float weight = 0;
                    List<ElementCubicleInfo> row = new ArrayList<ElementCubicleInfo>();
                    for (ElementCubicleInfo p : levelData.spawnPoints) {
                        if (p.posY == y) {
                            row.add(p);
                        }
                    }
                    if (row.size() == 0) {
                        weight = 0;
                    } else {
                        Collections.sort(row, new EntityIdComparator());
                        //判断左边是否从0开始
                        int minX = row.get(0).posX;
                        //有的有多余,有的欠的,补足中间
                        int maxX = row.get(row.size() - 1).posX;
                        weight = (float) (levelData.bombCount - maxX - 1 - minX) / (float) 2;
                    }
                    if (weight != 0) weights.put(y, weight);
                }
            }
        }
        levelData.weights = weights;
        //计算棋盘数据
        LevelGenerator generator;
        // movableTarget and staticTarget levels use their own LevelGenerator subclasses, and every
        // other mode, including road and escape, uses the base class. generateBoard receives the
        // fully populated levelData, so every field set above must already be in place.
        if (levelData.mode == LevelMode.movableTarget) {
            generator = new BasicBElementFilter();
        } else if (levelData.mode == LevelMode.staticTarget) {
            generator = new BasicAElementFilter();
        } else {
            generator = new LevelGenerator();
        }
        generator.generateBoard(levelData);
        return levelData;
    }

    /**
     * Reads map properties into locals and assigns them all to levelData at the end, except
     * background, which is written immediately. Missing keys take a default: maxTypes and
     * objectCount default to 3, timeSeconds to 300, and the rest to 0 or null. A present but
     * non-integer value throws NumberFormatException.
     */
    public void parseProperties(TiledMapDefinition tiledMap, LevelData levelData) {
        int fruitCount = tiledMap.getPropertyMap().get("difficulty") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("difficulty")) : 0;
        int iceCount = tiledMap.getPropertyMap().get("maxTypes") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("maxTypes")) : 3;
        int lockCount = tiledMap.getPropertyMap().get("objectCount") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("objectCount")) : 3;
        int stoneCount = tiledMap.getPropertyMap().get("timeSeconds") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("timeSeconds")) : 300;
        String title = tiledMap.getPropertyMap().get("offsets") != null ? ((String) tiledMap.getPropertyMap().get("offsets")).trim() : null;
        int boxCount = tiledMap.getPropertyMap().get("locks") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("locks")) : 0;
        int sandCount = tiledMap.getPropertyMap().get("boxes") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("boxes")) : 0;
        int jellyCount = tiledMap.getPropertyMap().get("bombs") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("bombs")) : 0;
        int grassCount = tiledMap.getPropertyMap().get("coverings") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("coverings")) : 0;
        int candyCount = tiledMap.getPropertyMap().get("dCoverings") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("dCoverings")) : 0;
        int bubbleCount = tiledMap.getPropertyMap().get("magnets") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("magnets")) : 0;
        int moveLimit = tiledMap.getPropertyMap().get("switchs") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("switchs")) : 0;
        int timeLimit = tiledMap.getPropertyMap().get("guessings") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("guessings")) : 0;
        int goalCount = tiledMap.getPropertyMap().get("baskets") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("baskets")) : 0;
        // background is only written when conveyors exists, so otherwise it keeps whatever
        // levelData already held.
        if (tiledMap.getPropertyMap().get("conveyors") != null) {
            levelData.background = (String) tiledMap.getPropertyMap().get("conveyors");
        }
        int rowCount = tiledMap.getPropertyMap().get("waitings") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("waitings")) : 0;
        // The mode is decided by precedence, and later checks override earlier ones.
        // movableTargetPosition other than "0" selects movableTarget, a staticTargetCount above 0
        // selects staticTarget, any escape value selects escape, and a roads layer selects road.
        // Example: staticTargetCount=2 together with a roads layer yields road.
        LevelMode mode = LevelMode.normal;
        String musicName = (String) tiledMap.getPropertyMap().get("movableTargetPosition");
        // musicName keeps the movableTargetPosition text only when that text selects
        // movableTarget. Otherwise it is cleared to null.
        if (musicName != null && !"0".equalsIgnoreCase(musicName)) {
            mode = LevelMode.movableTarget;
        } else {
            musicName = null;
        }
        int columnCount = 0;
        if (tiledMap.getPropertyMap().get("staticTargetCount") != null) {
            columnCount = Integer.parseInt((String) tiledMap.getPropertyMap().get("staticTargetCount"));
            if (columnCount > 0) {
                mode = LevelMode.staticTarget;
            }
        }

        int score1 = tiledMap.getPropertyMap().get("crystalBalls") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("crystalBalls")) : 0;
        int score2 = tiledMap.getPropertyMap().get("vendings") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("vendings")) : 0;
        int score3 = tiledMap.getPropertyMap().get("clocks") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("clocks")) : 0;

        int elementTypeCount = tiledMap.getPropertyMap().get("balloons") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("balloons")) : 0;
        int obstacleCount = tiledMap.getPropertyMap().get("conveyorBelts") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("conveyorBelts")) : 0;
        int comboCount = 0;
        int stepCount = 0;
        int[] p = null;
        // timeBombs is used only when it parses to exactly two integers, giving comboCount and
        // stepCount. Any other count leaves both at 0.
        if (tiledMap.getPropertyMap().get("timeBombs") != null) {
            p = DelimitedLists.parseInts((String) tiledMap.getPropertyMap().get("timeBombs"));
            if (p.length == 2) {
                comboCount = p[0];
                stepCount = p[1];
            }
        }
        int scoreCount = tiledMap.getPropertyMap().get("cats") != null ? Integer.parseInt((String) tiledMap.getPropertyMap().get("cats")) : 0;
        int bonusCount = 0;
        if (tiledMap.getPropertyMap().get("escape") != null) {
            bonusCount = Integer.parseInt((String) tiledMap.getPropertyMap().get("escape"));
            mode = LevelMode.escape;
        }
        HashMap<String, Integer> chickCounts = null;
        // Each entry must be name:count. An entry without a colon makes arr[1] throw, and
        // chickCounts stays null when the property is absent.
        if (tiledMap.getPropertyMap().get("chicks") != null) {//chicks=blue:0,red--0,green:3,pink:2
            chickCounts = new HashMap<String, Integer>();
            String chicks = (String) tiledMap.getPropertyMap().get("chicks");
            String[] array = chicks.split(",");
            for (String x : array) {
                String[] arr = x.split(":");
                chickCounts.put(arr[0], Integer.parseInt(arr[1]));
            }
        }

        if (tiledMap.getLayerNames().contains("roads")) {
            mode = LevelMode.road;
        }

        //解析固定点(所有关卡的固定点)
        HashMap<GridPoint2, List<ElementInfo>> itemsByPosition = new HashMap<GridPoint2, List<ElementInfo>>();
        // Keys of the form e_<x>_<y> give fixed elements for board cell (x,y). The value is a
        // comma list, and the entry at index i is placed at posX i/3, posY i%3. For example, index
        // 4 goes to (1,1) and index 5 to (1,2).
        for (String key : tiledMap.getPropertyMap().keySet()) {
            if (key.startsWith("e_")) {
                String value = (String) tiledMap.getPropertyMap().get(key);
                String[] tempArray = key.replace("e_", "").split("_");
                int x = Integer.parseInt(tempArray[0]);
                int y = Integer.parseInt(tempArray[1]);
                String[] xList = value.split(",");
                List<ElementInfo> eleList = new ArrayList<ElementInfo>();
                for (int i = 0; i < xList.length; i++) {
                    int diff = 0;
                    boolean isInt = true;
                    String elementTypeName = xList[i];
                    ElementType type = null;
                    // Only the text before the first | decides the entry. A signed integer becomes
                    // diff, and any other text, including empty text, is looked up with
                    // ElementType.getElementType.
                    if (elementTypeName.contains("|")) {
                        elementTypeName = xList[i].split("\\|")[0];
                        if (elementTypeName == null || elementTypeName.length() == 0) {
                            isInt = false;
                        } else {
                            isInt = elementTypeName.matches("-?\\d+");
                        }
                        if (isInt) {
                            diff = Integer.parseInt(xList[i].split("\\|")[0]);
                        } else {
                            type = ElementType.getElementType(xList[i].split("\\|")[0]);
                        }
                    } else {
                        if (elementTypeName.length() == 0) {
                            isInt = false;
                        } else {
                            isInt = elementTypeName.matches("-?\\d+");
                        }
                        if (isInt) {
                            diff = Integer.parseInt(xList[i]);
                        } else {
                            type = ElementType.getElementType(xList[i]);
                        }
                    }
                    // Entries with diff 0 or below that also have no type are skipped. They still
                    // use up their index, so the positions of later entries do not shift.
                    if (diff > 0 || type != null) {
                        ElementInfo ei = new ElementInfo();
                        if (diff > 0) {
                            // The stored layer is one less than the written number, so "1" becomes
                            // layer 0 and "2|lock" becomes layer 1.
                            diff--;
                            ei.layer = diff;
                        } else {
                            ei.type = type;
                        }
                        ei.posX = i / 3;
                        ei.posY = i % 3;

                        // The markers are matched as substrings of the whole entry, including any
                        // type name, and each one adds its own extras key. An entry can therefore
                        // carry several markers.
                        if (xList[i].contains("lock")) {
                            ei.extras.put("locks", "lock");
                        }
                        if (xList[i].contains("dCovering")) {
                            ei.extras.put("dCoverings", "dCovering");
                        }
                        if (xList[i].contains("guessing")) {
                            ei.extras.put("guessings", "guessing");
                        }
                        if (xList[i].contains("box")) {
                            ei.extras.put("boxes", "box");
                        }

                        eleList.add(ei);
                    }

                }
                itemsByPosition.put(new GridPoint2(x, y), eleList);
            }

        }

        ItemGroup levelTarget = new ItemGroup();
        for (String key : tiledMap.getPropertyMap().keySet()) {
            // Keys of the form helpStep_<n> hold a value split on ";". Parts 0 and 1 go to
            // LevelItem with n, part 2 holds four comma-separated floats for scoreD to scoreG, and
            // part 3 is scoreH. Fewer parts, or fewer floats, throws.
            if (key.startsWith("helpStep_")) {
                int tutorialNo = Integer.parseInt(key.replace("helpStep_", ""));
                String value = (String) tiledMap.getPropertyMap().get(key);
                String[] strings = value.split(";");

                LevelItem levelItem = new LevelItem(tutorialNo, strings[0], strings[1]);

                String strr = strings[2];
                float scoreH = Float.parseFloat(strings[3]);
                String[] s = strr.split(",");
                float scoreD = (Float.parseFloat(s[0]));
                float scoreE = (Float.parseFloat(s[1]));
                float scoreF = (Float.parseFloat(s[2]));
                float scoreG = (Float.parseFloat(s[3]));

                levelItem.scoreD = scoreD;
                levelItem.scoreE = scoreE;
                levelItem.scoreF = scoreF;
                levelItem.scoreG = scoreG;
                levelItem.scoreH = scoreH;

                levelTarget.items.add(levelItem);
            }

        }
        // Items are collected in key-iteration order and then sorted with LevelComparator.
        Collections.sort(levelTarget.items, new LevelComparator());

        // Assigning mode, rowCount and title here is what the rest of loadLevel depends on, so
        // these assignments must stay inside this method.
        levelData.fruitCount = fruitCount;
        levelData.iceCount = iceCount;
        levelData.lockCount = lockCount;
        levelData.stoneCount = stoneCount;
        levelData.title = title;
        levelData.itemsByPosition = itemsByPosition;
        levelData.levelTarget = levelTarget;

        levelData.sandCount = sandCount;
        levelData.boxCount = boxCount;
        levelData.grassCount = grassCount;
        levelData.candyCount = candyCount;
        levelData.jellyCount = jellyCount;
        levelData.bubbleCount = bubbleCount;
        levelData.moveLimit = moveLimit;
        levelData.timeLimit = timeLimit;
        levelData.goalCount = goalCount;
        levelData.rowCount = rowCount;
        levelData.mode = mode;
        levelData.columnCount = columnCount;
        levelData.musicName = musicName;

        levelData.score1 = score1;
        levelData.score2 = score2;
        levelData.score3 = score3;

        levelData.elementTypeCount = elementTypeCount;
        levelData.obstacleCount = obstacleCount;
        levelData.comboCount = comboCount;
        levelData.stepCount = stepCount;
        levelData.scoreCount = scoreCount;
        levelData.bonusCount = bonusCount;
        levelData.extraCounts = chickCounts;
    }
}
