/*
 * Builds the thumbnail card for one chapter's island from that chapter's saved level data and the
 * player's produce sequence. Chapters up to the sequence are open, and only those below it get the
 * OK mark; later chapters show a lock and a darkened image. The reward group follows the level
 * data's locked flag.
 */
package app.ui.merge;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;

import app.widgets.LabeledButton;

import app.core.ActorUtils;
import app.core.UiBinder;

import app.merge2.MergeProgress;

import merge.level.LevelFieldSet;

/**
 * 合成缩略图
 */
public final class RoomMinimap extends Group {
    public final int chapterIndex;

    public RoomMinimap(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        LevelFieldSet levelFieldSet = MergeProgress.getInstance().loadRoomData(chapterIndex);

        //绑定actors
        UiBinder.bind(this, "roomMinimap");
        Label lblCash = findActor("lblCash");
        Label lblNumber = findActor("lblNumber");
        Group lockGroup = findActor("lockGroup");
        Group nameGroup = findActor("nameGroup");
        Group openGroup = findActor("openGroup");
        Group rewardGroup = findActor("rewardGroup");
        Image bg = findActor("bg");
        Image lock = findActor("lock");
        Image ok = findActor("ok");
        Image remindNew = findActor("remindNew");
        Image roomImg = findActor("roomImg");
        LabeledButton btnView = findActor("btnView");

        // 数据
        roomImg.setDrawable(ActorUtils.drawableOf("mergeThumbnail/island" + chapterIndex));
        lblNumber.setText(LorroLix.localization.getString("vstring/menu_chapter") + " " + chapterIndex);


        // 状态
        int userMaxChapter = MergeProgress.getInstance().getProduceSeq();
        // With produce sequence 3, chapters 1 and 2 show OK, chapter 3 is open without OK, and
        // chapter 4 is locked and grey.
        if (chapterIndex <= userMaxChapter) {
            openGroup.setVisible(true);
            lockGroup.setVisible(false);
            if (chapterIndex < userMaxChapter) {
                //已完成的岛
                ok.setVisible(true);
            } else {
                ok.setVisible(false);
            }
        } else {
            openGroup.setVisible(false);
            lockGroup.setVisible(true);
            roomImg.setColor(Color.DARK_GRAY);
        }
        // The reward group shows while the loaded room's locked flag is true, whatever the open or
        // locked state set above.
        if (levelFieldSet.locked.get()) {
            rewardGroup.setVisible(true);
        } else {
            rewardGroup.setVisible(false);
        }
    }
}
