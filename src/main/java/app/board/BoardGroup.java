/*
 * Builds the level's playable area from levelData.spawnPoints. Each entry becomes a Cubicle whose
 * concrete class createActor picks from its flags. The cubicle is filled with elements from
 * ElementFactory, optionally given a covering, a switch and an overlay, and then refreshed.
 * Entries marked selected go only into pendingActors and are never placed or added as children.
 * All other entries go into actors and are positioned by addSlot, which shifts each column by its
 * weight. The constructor runs buildBoard before setSize, so children are added first.
 */
package app.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import app.cubicle.BasketCubicle;
import app.cubicle.ConveyerBeltCubicle;
import app.cubicle.Cubicle;
import app.cubicle.StackCubicle;
import app.cubicle.VendingCubicle;

import app.game.factory.ElementFactory;
import app.game.state.CoveringActor;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;
import app.game.state.Sprite;
import app.game.state.SwitchActor;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import cn.lorrolix.triple.entity.ElementInfo;

/**
 * Board layer that builds and holds the level's cubicles.
 */
public abstract class BoardGroup extends Group {

    public final ArrayList actors;// 所有的格子集合

    public final ArrayList pendingActors;  // 待处理的格子集合

    /**
     * Host handed to every cubicle and element built here.
     */
    public final GameLevelHost game;

    public final GameBoard level;


    /**
     * Instantiates a new Board group.
     *
     * @param gameObject the game object
     */
    public BoardGroup(GameLevelHost gameObject) {

        this.game = gameObject;
        this.level = gameObject.getGameData();

        // 初始化集合 - 全部格子集合、待处理格子集合
        this.actors = new ArrayList();
        this.pendingActors = new ArrayList();

        // 构建游戏主体区域
        this.buildBoard();
        // Uses the same rows * 230 by columns * 160 size as the other board layers.
        this.setSize((float) this.level.rows * 230.0F, (float) this.level.columns * 160.0F);
        this.setTransform(false);
    }


    /**
     * 将格子添加到当前地图中
     *
     * @param cubicle 格子
     */
    public void addSlot(Cubicle cubicle) {
        GameBoard local_model = this.level;// 游戏数据
        int posX = cubicle.row;
        int posY = cubicle.column;
        float col_offset = 0f;
        // Weights are keyed by the column index and must be Float values. A missing entry leaves
        // the offset at 0.
        Object offset_table = local_model.levelData.weights.get(posY);
        float local_offset;
        if (offset_table != null) {
            local_offset = (float) offset_table;
            col_offset = local_offset;
        }

        // 计算格子的位置 (含列偏移)
        float set_x = (float) posX * 230.0F + col_offset * 230.0F;
        float set_y = (float) posY * 160.0F;

        // Example: row 3, column 1 with weight 0.5 gives x = 690 + 115 = 805 and y = 160.
        cubicle.setPosition(set_x, set_y);
        this.addActor(cubicle);
    }


    /**
     * 构建游戏面板
     */
    public void buildBoard() {
        // 遍历关卡上的所有箱子
        for (ElementCubicleInfo slot_info : this.level.levelData.spawnPoints) {
            // 实例化格子
            Cubicle cubicle = this.createActor(slot_info);
            GameLevelHost local_model = this.game;
            // Set before the switch code below, which reads cubicle.screen.
            cubicle.screen = local_model;

            // 遍历每个格子中的元素
            for (ElementInfo link_info : (ArrayList<ElementInfo>) slot_info.links) {
                ElementActor actor = ElementFactory.createElement(link_info);
                // Each element gets the host and the host's game data before it joins the cubicle.
                actor.game = local_model;
                actor.model = local_model.getGameData();
                cubicle.addElement(actor);
            }

            if (slot_info.type != null) {// 判断是否有覆盖物
                cubicle.setTopActor(new CoveringActor());
            }

            String actor_type = slot_info.subType;
            if (actor_type != null) {// 判断是否含有开关
                // Any other subType still creates a switch, which starts closed.
                boolean is_open = false;
                if ("switchOpen".equals(actor_type)) {      // 箱子(开关) 初始显示打开状态
                    is_open = true;
                } else if ("switchClose".equals(actor_type)) {  // 箱子(开关) 初始显示关闭状态
                    is_open = false;
                } else if ("switchRandom".equals(actor_type)) { // 箱子(开关) 初始显示随机状态
                    is_open = MathUtils.randomBoolean();
                }

                SwitchActor switchActor = new SwitchActor(is_open);
                // The switch is kept as the cubicle's pending actor and centred horizontally in
                // the front group. Example: a width of 230 puts it at x = 115.
                cubicle.pending = switchActor;
                cubicle.screen.getGameData();
                float x = cubicle.getWidth();
                switchActor.setPosition(x / 2.0F, 0.0F);
                cubicle.frontGroup.addActor(switchActor);
            }

            // 箱子是否隐藏
            if (slot_info.hidden) {         // 判断箱子是否隐藏标记
                cubicle.setOverlay(new Sprite());
            }

            // Runs once the elements, covering, switch and overlay are all in place.
            cubicle.refresh();

            // 判断当前箱子是否为待处理状态
            if (slot_info.selected) {
                this.pendingActors.add(cubicle);
            } else {
                this.actors.add(cubicle);
                this.addSlot(cubicle);
            }
        }
    }


    /**
     * Creates the cubicle type that matches the info's flags.
     *
     * @param info the info
     * @return the cubicle
     */
    public Cubicle createActor(ElementCubicleInfo info) {
        // Flags are checked in a fixed priority. Example: locked plus frozen gives a
        // BasketCubicle, and no flags at all gives a StackCubicle.
        return info.locked ? new BasketCubicle(info)
            : (info.covered ? new VendingCubicle(info)
            : (info.frozen ? new ConveyerBeltCubicle(info)
            : new StackCubicle(info)));
    }
}
