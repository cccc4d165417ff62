/*
 * Holds the mutable state of one level in play: data copied from LevelData, the board's cubicles,
 * and counters and flags that other game code reads and writes. The constructor copies the level
 * index, two counts and the target group, builds a BoardHelper over this board, and starts an
 * asynchronous neighbour ranking fetch into ranking. Lookups scan cells linearly by row and
 * column, so cells, and lowerCells for the lower layer, must be assigned before any query runs.
 */
package app.game.state;

import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.triple.entity.Direction;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.LevelData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.board3.BoardHelper;
import app.config2.Config;
import app.cubicle.Cubicle;
import app.player.NumberFormat;
import app.player.PlayerProfile;
import model.ItemGroup;
import model.LevelItem;
import restful.RestfulServices;
import restful.ResultCallback;
import app.data.PlayerData;
import app.daily.DailyLevelKey;

public class GameBoard {
    public int pendingCount;
    public boolean filled;
    public int width;
    public long startTime = 0L;
    public int height;
    public int multiplier = 1;
    public float scale = 1.0F;
    public int score = 0;
    /**
     * levelId, rows, columns and stepList are copied from this once in the constructor and are not
     * refreshed afterwards.
     */
    public final LevelData levelData;
    public final int levelId;
    public int rows;
    public int columns;
    /**
     * The group's size field serves as the index of the current step in getCurrentStep.
     */
    public ItemGroup stepList;
    public float moveSpeed;
    public boolean animating;
    public BoardHelper animator;
    public boolean finished;
    public boolean started;
    public boolean levelCompleted;
    public boolean levelFailed;
    public boolean swapping;
    public boolean inputLocked2;
    public boolean inputLocked;
    public int bonus;
    /**
     * Assigned outside the constructor; getAllElements, getElementAt, getNeighbor and isCleared
     * iterate it and need it non-null.
     */
    public List<Cubicle> cells;             // 棋盘的所有格子
    public final ArrayList pendingActions = new ArrayList();
    public final ArrayList removedElements = new ArrayList();
    public final ArrayList newElements = new ArrayList();
    public final ArrayList matched = new ArrayList();
    public final ArrayList waitingElements = new ArrayList();
    public int combo = 0;
    public int comboCount;
    public int targetCount;
    public int moveCount = 0;
    public boolean dropping;
    public List<Cubicle> lowerCells;         // 下层棋盘
    public Map<Integer, List<Cubicle>> cellsByType;
    /**
     * Stays null until the ranking request reports success; after a failure, or when no request is
     * sent, it is never set.
     */
    public UserRankingInfo ranking = null;
    public boolean hinting;
    public int comboStep;
    public PlayerData userSession;
    public DailyLevelKey userStats;
    public int counter;
    public float speed;
    /** Stars the won level pays into the player's star count. */
    public int rewardCoins = 10;
    /** How often the player went on after losing this level. */
    public int continueCount;
    /** The level's start guide has been offered. */
    public boolean interstitialShown;

    public GameBoard(LevelData levelData) {
        this.levelData = levelData;
        this.levelId = levelData.levelIndex;
        this.rows = levelData.bombCount;
        this.columns = levelData.rocketCount;
        System.currentTimeMillis();
        this.stepList = levelData.levelTarget;
        this.moveSpeed = 40.0F;
        this.animator = new BoardHelper(this);
        // Runs during construction, but the answer arrives later through the callback, so ranking
        // can still be null right after construction.
        this.loadTopRanking();
    }

    public final LevelItem getCurrentStep() {
        // In debug configuration no step is reported at all.
        if (Config.debug) {
            return null;
        } else if (this.stepList != null && this.stepList.size < this.stepList.items.size()) {
            return (LevelItem) this.stepList.items.get(this.stepList.size);
        } else {
            return null;
        }
    }

    // 获取所有格子中的元素
    public final ArrayList getAllElements() {
        ArrayList result = new ArrayList();
        // Elements come out grouped by cubicle, in the order of cells.
        for (Cubicle cube : this.cells) {
            result.addAll(cube.elements);
        }
        return result;
    }

    public final Cubicle getElementAt(int row, int column) {
        // Returns null when no cubicle has that position, such as past the board's edge.
        for (Cubicle cube : this.cells) {
            if (cube.row == row && cube.column == column) {
                return cube;
            }
        }
        return null;
    }

    public final Cubicle getNeighbor(Cubicle element, Direction direction) {
        int row = element.row;
        int column = element.column;
        // top and bottom move along column, left and right along row: from (2,3), top looks up
        // (2,4) and left looks up (1,3).
        switch (direction) {
            case top:
                column++;
                break;
            case bottom:
                column--;
                break;
            case left:
                row--;
                break;
            case right:
                row++;
        }
        return this.getElementAt(row, column);
    }

    public final ArrayList getLowerElements() {
        ArrayList result = new ArrayList();
        // Same as getAllElements but over lowerCells, which must be set.
        for (Cubicle cube : this.lowerCells) {
            ArrayList list = cube.elements;
            result.addAll(list);
        }
        return result;
    }

    public void loadTopRanking() {
        PlayerData userData = PlayerProfile.getInstance().playerData;
        this.userSession = userData;
        // The request is sent only for a valid user id. The lottery flag needs a signed-in
        // account. Up to 50 neighbours are requested.
        if (NumberFormat.isValid(userData.id.get())) {
            boolean includeLottery = userData.isLoggedIn();
            // The neighbours are the players ranked by stars around this player, whose place the
            // rank route finds by the player's id.
            RestfulServices.userService.getTopNeighborUsers(userData.id.get(),
                                                                   50,
                                                                   includeLottery,
                                                                   new ResultCallback() {
                @Override
                public final void callback(ResultCallback.CallbackData result) {
                    // A failed request leaves ranking unchanged.
                    if (result.success) {
                        UserRankingInfo info = (UserRankingInfo) result.data;
                        ranking = info;
                    }
                }
            });
        }
    }

    /**
     * True when every cubicle is empty or holds only crystal balls and magnets; an empty cells
     * list counts as cleared.
     */
    public final boolean isCleared() {
        Iterator allElements = this.cells.iterator();
        boolean startTime;
        do {
            if (!allElements.hasNext()) {
                return true;
            }
            Cubicle element = (Cubicle) allElements.next();
            // Any element of another type ends the scan with false; a cubicle with a magnet and
            // one other element returns false.
            if (!element.hasNoElements()) {
                boolean startTimex = false;
                Iterator pendingA = element.elements.iterator();

                while (pendingA.hasNext()) {
                    ElementActor eleA = (ElementActor) pendingA.next();
                    if (eleA.info.type != ElementType.eleCrystalBall
                            && eleA.info.type != ElementType.eleMagnet) {
                        startTimex = true;
                        break;
                    }
                }

                // A true value here means this cubicle passes and the loop moves on to the next
                // one.
                startTime = !startTimex;
            } else {
                startTime = true;
            }
        } while (startTime);

        return false;
    }

    /** Grid positions (row, column) of the waiting-row cubicles that exploded when emptied. */
    public final ArrayList removedPositions = new ArrayList();

    /** No cubicle takes a tile while set. */
    public boolean locked;
}
