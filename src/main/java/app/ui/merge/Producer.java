/*
 * Shows one producer machine on the merge board and runs its stock and refill cycle. bindItem
 * links the widget to persisted per-producer fields, a stock count and a last produce time keyed
 * by the item code, plus the room's shared level counter. It creates and saves defaults on first
 * use. Each frame, act checks whether an unlocked producer with no stock has waited long enough;
 * if so it refills to capacity and restarts the clock, otherwise it shows the countdown.
 * ProducerClickListener spends stock through the same storedCount and lastProduceTime fields.
 */
package app.ui.merge;

import cn.lorrolix.frame.data.fields.IntField;
import cn.lorrolix.frame.data.fields.LongField;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import java.util.ArrayList;

import app.widgets.NinePatchProgressBar;
import app.widgets.SpineActor;

import app.merge.MergeRoom;
import app.merge.MergeContext;

import app.merge2.MergeProgress;

import merge.level.LevelFieldSet;

import app.catalog.ProducerInfo;

import app.effects.FlyEffectUtil;

import app.core.GameLog;
import app.core.ActorUtils;
import app.core.TimeFormat;
import app.core.UiBinder;

import app.text.KeyBuilder;

/**
 * 产能机：库存、冷却计时与产出
 */
public final class Producer extends Group {
    public final MergeContext model;
    public SpineActor readyAnim;
    public Group timerGroup;
    public Image readyIcon;
    public Label timerLabel;
    public Group countGroup;
    public Image lockImage;
    public Label countLabel;
    public NinePatchProgressBar progressBar;
    public Image iconImage;
    /**
     * Reset to 0 in bindItem and passed to the progress bar in refreshView; nothing else in this
     * class changes it.
     */
    public int state;

    //data
    public final MergeRoom gameData;
    public ProducerInfo item;
    public LongField lastProduceTime;
    public IntField storedCount;
    public IntField requiredLevel;

    public Producer(MergeContext model, ProducerInfo item) {
        this.state = 0;
        this.model = model;
        this.gameData = model.room;
        UiBinder.bind(this, "producerItem");
        readyAnim = findActor("light");
        timerGroup = findActor("timeGroup");
        readyIcon = findActor("energy");
        timerLabel = findActor("lblTime");
        countGroup = findActor("openGroup");
        lockImage = findActor("lock");
        countLabel = findActor("lblCapacity");
        progressBar = findActor("progress");
        iconImage = findActor("producer");

        bindItem(item);
        addListener(new ProducerClickListener(this));
        setOrigin(Align.center);
        setName("producer" + item.producerCatalog.catalog);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        final ProducerInfo di = item;
        // 等级尚未满足条件 无心跳
        if (di.producerCatalog.unlocked > 0) {
            return;
        }
        // 库存用完，等待冷却
        if (this.storedCount.get() <= 0) {
            // For example, refillSeconds 60 with the last produce 45,000 ms ago leaves 15,000 ms
            // on the countdown.
            long waitCdMs = di.refillSeconds * 1000L;
            long timePassMs = System.currentTimeMillis() - this.lastProduceTime.get();
            long remainTime = waitCdMs - timePassMs;
            // When the wait is over, stock resets to full capacity rather than growing by one, and
            // the new timestamp is flushed so the restarted cooldown is stored.
            if (remainTime <= 0) {
                this.storedCount.set(di.capacity);
                this.lastProduceTime.set(System.currentTimeMillis()).flush();
                this.refreshView();
            } else {
                ((SpineActor) readyAnim).setVisible(false);
                ((Group) timerGroup).setVisible(true);
                ((Image) readyIcon).setVisible(false);
                ((Label) timerLabel).setText(TimeFormat.format(remainTime));
            }
        } else {
            ((SpineActor) readyAnim).setVisible(true);
            ((Group) timerGroup).setVisible(false);
            ((Image) readyIcon).setVisible(true);
        }
    }

    /**
     * Shows the stock count, or the lock icon instead while the producer is locked, and sets the
     * bar to state.
     */
    public final void refreshView() {
        ((Group) countGroup).setVisible(true);
        ((Image) lockImage).setVisible(false);

        ProducerInfo di = item;
        ((Label) countLabel).setText(storedCount.get());
        if (di.producerCatalog.unlocked > 0) {
            ((Group) countGroup).setVisible(false);
            ((Image) lockImage).setVisible(true);
        }
        ((NinePatchProgressBar) progressBar).setProgress(state);
    }

    public final void bindItem(ProducerInfo item) {
        state = 0;
        this.item = item;

        MergeRoom data = gameData;
        {
            //公有数据
            this.requiredLevel = ((LevelFieldSet) data.playerData.roomData).levelNum;

            //私有数据
            MergeProgress progress = MergeProgress.getInstance();
            // Keys join a fixed prefix with the item code, so each producer type has its own count
            // and time in the room's field set.
            String countKey = KeyBuilder.build("capacity_", item.code);
            IntField countField = (IntField) ((LevelFieldSet) progress.state.roomData).intFields.get(countKey);
            // A missing field is created at full capacity, saved, and put in the map so later
            // bindings reuse it.
            if (countField == null) {
                countField = new IntField(countKey, item.capacity,
                        ((LevelFieldSet) progress.state.roomData).levelNum.getPreferences());
                countField.save();
                ((LevelFieldSet) progress.state.roomData).intFields.put(countField.getKey(), countField);
            }
            this.storedCount = countField;

            MergeProgress progress1 = MergeProgress.getInstance();
            String timeKey = KeyBuilder.build("last_produce_", item.code);
            LongField timeField = (LongField) ((LevelFieldSet) progress1.state.roomData).longFields.get(timeKey);
            // The last produce time defaults to 0 and is saved and cached the same way.
            if (timeField == null) {
                timeField = new LongField(timeKey, 0L,
                        ((LevelFieldSet) progress1.state.roomData).levelNum.getPreferences());
                timeField.save();
                ((LevelFieldSet) progress1.state.roomData).longFields.put(timeField.getKey(), timeField);
            }
            this.lastProduceTime = timeField;
        }

        ((Image) iconImage).setDrawable(ActorUtils.drawableOf(this.item.image));
        BaseProgressBar bar = (NinePatchProgressBar) progressBar;
        // The bar's range is the item's upgrade value, and it starts empty.
        bar.maxValue = this.item.upgrade;
        bar.setProgress(0.0F);
        ((Label) countLabel).setVisible(FlyEffectUtil.labelVisible);
        refreshView();

        // Unlocked producer codes go into the room's movedElements list; the contains check stops
        // duplicates when a producer is bound again.
        if (item.producerCatalog.unlocked == 0) {
            // 对于已解锁的产能机，作为可操作物品加入集合
            String code = item.code;
            ArrayList unlockedProducerCodes = data.movedElements;
            if (!unlockedProducerCodes.contains(code)) {
                unlockedProducerCodes.add(code);
                GameLog.debug("unlockedProducerCodes=" + unlockedProducerCodes.toString());
            }
        }
    }
}
