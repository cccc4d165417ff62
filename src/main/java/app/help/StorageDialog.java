/*
 * Storage dialog for the merge screen. It builds one slot per unit of storage capacity, fills the
 * slots in order from the finished-group names in MergeProgress, and appends a purchase button.
 * refreshItems rebuilds the whole grid from scratch. It runs from initUI and again from the slot
 * click listener after an item leaves storage. Each slot and the button reach back to this dialog
 * through getOuter, which their listeners use to get the merge context.
 */
package app.help;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.data.fields.IntField;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Scaling;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Tile;
import app.core.ActorUtils;
import app.core.UiBinder;
import app.effects.FlyEffectUtil;
import app.merge.MergeContext;
import app.merge.MergeRoom;
import app.merge2.MergeProgress;
import app.widgets.ButtonLike;

public final class StorageDialog extends EUIDialog {
    public final MergeContext parent;
    public final MergeRoom gameState;
    public Group contentGroup;
    public int slotCount;

    public StorageDialog(MergeContext parent) {
        super();
        this.parent = parent;
        this.gameState = parent.room;
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/storage_dialog.xml";
    }

    @Override
    public void initUI() {
        contentGroup = findActor("contentGroup");
        refreshItems();
    }

    public final void refreshItems() {
        List<Actor> items = new ArrayList<>();
        MergeRoom game = gameState;

        // Capacity is read from player data; it sets both the number of slots drawn and the next
        // price.
        slotCount = ((IntField) game.playerData.storageCapacity).get();
        // Price grows by 5 per extra slot: capacity 4 gives 5 * (4 - 4 + 1) = 5, and capacity 6
        // gives 15.
        int price = 5 * (slotCount - 4 + 1);
        // Cleared first so that repeated refreshes replace the previous grid instead of stacking
        // on it.
        contentGroup.clear();
        MergeProgress progress = MergeProgress.getInstance();
        ArrayList<String> elements = progress.getFinishedGroups();
        for (int i = 0; i < slotCount; i++) {
            Tile item = null;
            // Slots past the end of the stored list get a null tile and render empty; stored
            // entries beyond capacity are not shown.
            if (i < elements.size()) {
                String position = elements.get(i);
                item = game.mergeHelper.findByName(position);
            }
            items.add(new StorageItem(item));
        }
        items.add(new StorageAddButton(price));
        Group stage = new Group();
        FlyEffectUtil.arrange(stage, 4, 10.0F, 10.0F, items.toArray(new Actor[0]));
        // When the laid-out grid is taller than the content area, it is wrapped in a ScrollPane of
        // the area's height; either way it is centered horizontally and pinned to the top.
        if (stage.getHeight() > contentGroup.getHeight()) {
            ScrollPane scrollPane = new ScrollPane(stage);
            scrollPane.setSize(stage.getWidth(), contentGroup.getHeight());
            contentGroup.addActor(scrollPane);
            scrollPane.setPosition(contentGroup.getWidth() / 2 - scrollPane.getWidth() / 2,
                    contentGroup.getHeight() - scrollPane.getHeight());
        } else {
            contentGroup.addActor(stage);
            stage.setPosition(contentGroup.getWidth() / 2 - stage.getWidth() / 2,
                    contentGroup.getHeight() - stage.getHeight());
        }
    }

    public final class StorageItem extends Group {
        public final Tile item;

        public StorageItem(Tile tile) {

            this.item = tile;
            UiBinder.bind(this, "storageItem");
            Group imgGroup = findActor("imgGroup");

            // A null tile leaves the image group empty, and the click listener ignores clicks on
            // such slots.
            if (tile != null) {
                var item = ActorUtils.imageOf(tile.image);

                // Scaled to fit inside imgGroup while keeping the image's aspect ratio.
                Vector2 size = Scaling.fit.apply(item.getWidth(), item.getHeight(), imgGroup.getWidth(),
                        imgGroup.getHeight());
                item.setSize(size.x, size.y);

                imgGroup.addActor(item);
                ActorUtils.centerHorizontally(item, item.getParent());
            }

            addListener(new StorageItemClickListener(this));
        }

        StorageDialog getOuter() {
            return StorageDialog.this;
        }
    }

    public final class StorageAddButton extends Group {
        public final int count;

        public StorageAddButton(int count) {
            this.count = count;

            UiBinder.bind(this, "storageAddItem");

            ((ButtonLike) findActor("buy")).setText(count + "");

            addListener(new PurchaseClickListener(this));
        }

        StorageDialog getOuter() {
            return StorageDialog.this;
        }
    }
}
