package app.merge;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core.AudioPlayer;
import app.help.BuyEnergyDialog;
import app.help.StorageDialog;
import app.hud.item.CoinItem;
import app.merge2.MergeProgress;
import app.player.PlayerProfile;
import app.ui.grid.GridActor;
import app.ui.grid.GroundTile;
import cn.lorrolix.frame.GameHolder;
import merge.MergeBoard;
import merge.MergePage;
import merge.ProducerBoard;

/**
 * The merge controller of one island page: builds the board in the room layout's "mergeGroup",
 * the producer row in "producerGroup", the storage and energy counters and the close button, and
 * answers the board's and the dialogs' calls.
 */
public final class MergeContext {
    /**
     * One energy purchase: 30 energy for 10 coins.
     */
    public static final int ENERGY_PRICE = 10;
    public static final int ENERGY_AMOUNT = 30;

    public final MergeRoom room;
    public final MergePage page;
    public final Stage stage;
    public final MergeBoard board;
    public final ProducerBoard producerBoard;
    /** The storage counter: elements dropped on it are stored, a tap opens the storage dialog. */
    public final Group storageBar;
    public final Label storageLabel;
    public final Label energyLabel;
    /** The HUD's coin item, found on the stage as "MyCoinItem": coins fly to it. */
    public final CoinItem coinItem = new CoinItem(false);
    public final Group effectLayer = new Group();

    /**
     * The page's layout must hold mergeGroup, producerGroup, storageGroup, lblStorage, lblEnergy,
     * navGroup and btnClose. Each is used during construction, so a missing one ends in a
     * NullPointerException.
     */
    public MergeContext(MergeRoom room, MergePage page) {
        this.room = room;
        this.page = page;
        this.stage = GameHolder.getStage();

        board = new MergeBoard(this);
        Group mergeGroup = page.findActor("mergeGroup");
        mergeGroup.addActor(board);
        // Centres the board in mergeGroup. For example, a 600-wide group and a 500-wide board give
        // x = 50. The sizes at this moment are used, so a later resize does not recentre it.
        board.setPosition((mergeGroup.getWidth() - board.getWidth()) / 2, (mergeGroup.getHeight() - board.getHeight()) / 2);

        producerBoard = new ProducerBoard(this);
        ((Group) page.findActor("producerGroup")).addActor(producerBoard);

        storageBar = page.findActor("storageGroup");
        storageLabel = page.findActor("lblStorage");
        storageBar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                new StorageDialog(MergeContext.this).build(stage);
            }
        });
        energyLabel = page.findActor("lblEnergy");
        // The name lets other code find this counter on the stage as the target that coins fly to.
        coinItem.setName("MyCoinItem");
        coinItem.setPosition(20, 25);
        ((Group) page.findActor("navGroup")).addActor(coinItem);
        page.findActor("btnClose").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioPlayer.playSound("common/sound.button.click");
                new QuitMergeTask().run();
            }
        });
        // Added after the other children, so the effects draw above the board and the groups of
        // the page.
        page.addActor(effectLayer);
        // The counters are filled once here; any later change needs one of the refresh calls.
        refreshStorage();
        refreshEnergy();
        refreshCoins();
    }

    /** The page's buttons and reminder after the island's progress changed. */
    public void refresh() {
        page.refreshButtons();
    }

    public void refreshStorage() {
        // Finished groups over capacity, for example "3/10".
        storageLabel.setText(MergeProgress.getInstance().getFinishedGroups().size() + "/"
                + MergeProgress.getInstance().state.storageCapacity.get());
    }

    public void refreshEnergy() {
        energyLabel.setText(PlayerProfile.getInstance().getEnergy());
    }

    public void refreshCoins() {
        coinItem.refresh();
    }

    /**
     * Offers energy for coins; a purchase charges the coins and adds the energy.
     */
    public void showEnergyDialog() {
        BuyEnergyDialog dialog = new BuyEnergyDialog();
        dialog.successCallback = new Runnable() {
            @Override
            public void run() {
                // Coins are charged before the energy is added, and each change is flushed on its
                // own.
                PlayerProfile.getInstance().playerData.coins.reduce(ENERGY_PRICE).flush();
                PlayerProfile.getInstance().playerData.energy.increase(ENERGY_AMOUNT).flush();
                refreshEnergy();
                refreshCoins();
            }
        };
        dialog.build(stage);
    }

    /** A tap on the board outside any element hides the selector. */
    public void onTap(GroundTile cell) {
        // A tap off the grid (a null cell) also hides the selector. A tap on an occupied cell
        // leaves it as it is.
        if (cell == null || room.findElement(cell.gridX, cell.gridY) == null) {
            board.hideSelector();
        }
    }

    /** True while the dragged element's centre is over the storage counter. */
    public boolean canStore(GridActor actor) {
        // Both points are taken in stage coordinates because the dragged actor and the counter
        // have different parents.
        Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Vector2 origin = storageBar.localToStageCoordinates(new Vector2(0, 0));
        // Only the counter's origin is mapped, so its scale and rotation are ignored.
        // Rectangle.contains counts the edges as inside.
        return new Rectangle(origin.x, origin.y, storageBar.getWidth(), storageBar.getHeight()).contains(center);
    }

    public void removeElement(GridActor actor) {
        // The hints are rebuilt after every removal, since the removed element may have belonged
        // to one.
        actor.removeFromBoard();
        board.refreshHints();
    }

    /**
     * Collects an element worth coins: it leaves the board and the coins are added.
     */
    public void spawnCoins(int coins, GridActor actor) {
        // The element leaves the board before the coins are credited and flushed.
        removeElement(actor);
        PlayerProfile.getInstance().playerData.coins.increase(coins).flush();
        AudioPlayer.playSound("common/sound.coin");
        refreshCoins();
    }
}
