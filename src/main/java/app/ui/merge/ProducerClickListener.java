/*
 * Handles a tap on a producer. It checks lock state, player energy, a free board cell and
 * remaining stock in that order, and the first failed check shows a tip or the energy dialog. When
 * all checks pass, it picks a tile name from the item's probability map through
 * FlyEffectUtil.pick. It then places the tile in a reserved or random empty cell, spends one
 * energy and adds a cloud effect there. Finally it updates the producer's stock, produce time and
 * the room's shared level counter.
 */
package app.ui.merge;

import app.core.AudioPlayer;
import app.core.GameLog;
import app.core.StageActors;

import app.data.PlayerData;

import app.effects.FlyEffectUtil;

import app.merge.MergeRoom;
import app.merge.MergeContext;

import app.merge2.MergeProgress;

import app.player.PlayerProfile;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

import app.catalog.ProducerInfo;
import app.catalog.Tile;

import placement.MapSearch;

import widget.TipPopup;

public final class ProducerClickListener extends ClickListener {
    public final Producer producer;

    public ProducerClickListener(Producer producer) {
        this.producer = producer;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Producer di = producer;
        // Tips are anchored at the top center of the producer, in stage coordinates.
        Vector2 tipPosition = di.localToStageCoordinates(new Vector2(di.getWidth() / 2.0F, di.getHeight()));
        // 1. 检查是否需要先合成才能解锁
        ProducerInfo item = di.item;
        if (item.producerCatalog.unlocked > 0) {
            AudioPlayer.playSound("common/sound.button.click");
            String msg = LorroLix.localization.format("vmerge/msg_unlock_at", item.producerCatalog.unlocked);
            TipPopup.show(msg, tipPosition.x, tipPosition.y, Align.top, di.getStage());
            return;
        }

        // 2. 体力为0
        int energy = PlayerProfile.getInstance().getEnergy();
        MergeContext model = di.model;
        if (energy <= 0) {
            // Merge progress is saved before the energy dialog opens.
            MergeProgress.saveMergeProgress2(model.room);
            model.showEnergyDialog();
            AudioPlayer.playSound("common/sound.button.click");
            return;
        }

        // 3. 其他条件判断
        MergeRoom room = di.gameData;
        if (!room.mergeHelper.hasEmptyCell()) {
            AudioPlayer.playSound("common/sound.button.click");
            String msg = LorroLix.localization.getString("vmerge/msg_board_full");
            TipPopup.show(msg, tipPosition.x, tipPosition.y, Align.top, di.getStage());
            return;
        }
        if (di.storedCount.get() <= 0) {
            AudioPlayer.playSound("common/sound.button.click");
            String msg = LorroLix.localization.getString("vmerge/msg_recharging");
            TipPopup.show(msg, tipPosition.x, tipPosition.y, Align.top, di.getStage());
            return;
        }
        AudioPlayer.playSound("merge/sound.produce");

        // 4. 放置元素
        MergeRoom targetRoom = model.room;
        MapSearch search = targetRoom.mergeHelper;
        Actor placedElement = null;
        Tile tile;
        // When item is null, tile stays null and no element is placed.
        if (item != null) {
            tile = search.findByName((String) FlyEffectUtil.pick(item.probabilityMap));
        } else {
            tile = null;
        }
        // 优先使用预留的位置，否则找空格
        ArrayList pending = targetRoom.placeholders;
        GridPoint2 point;
        // A reserved cell is taken from the front of placeholders. If it is null or already
        // occupied, no random cell is tried instead, so nothing is placed.
        if (pending != null && !pending.isEmpty()) {
            point = (GridPoint2) targetRoom.placeholders.remove(0);
            if (point == null || targetRoom.findElement(point.x, point.y) != null) {
                point = null;
            }
        } else {
            point = targetRoom.mergeHelper.randomEmptyCell();
        }
        if (point != null && tile != null) {
            //消耗体力
            PlayerProfile profile = PlayerProfile.getInstance();
            int energyLeft = profile.getEnergy();
            PlayerData playerData = profile.playerData;
            // When energy is exactly 30 before spending, the current time is stored as
            // lastLostEnergyTime.
            if (energyLeft == 30) {
                playerData.lastLostEnergyTime.set(System.currentTimeMillis());
            }
            // Energy drops by one and is clamped at 0, so 1 becomes 0 and 0 stays 0.
            int newEnergy = --energyLeft >= 0 ? energyLeft : 0;
            playerData.energy.set(newEnergy).flush();
            model.refreshEnergy();
            // The cloud effect is placed at the center of the spawned element.
            placedElement = model.board.spawnItem(point.x, point.y, tile);
            Vector2 tmp = placedElement.localToStageCoordinates(new Vector2(
                    placedElement.getWidth() / 2, placedElement.getHeight() / 2));
            StageActors.addButtonToStage("merge/cloud", "create", tmp.x, tmp.y, model.stage);
        }

        // 5. 完成处理
        {
            // These updates run whether or not an element was placed; only the view refresh
            // depends on placedElement.
            producer.storedCount.reduce(1);
            producer.lastProduceTime.set(System.currentTimeMillis());
            producer.requiredLevel.increase(1).flush();
            if (placedElement != null) {
                producer.refreshView();
            } else {
            GameLog.debug("Produce Fail.....");
            }
        }
    }
}
