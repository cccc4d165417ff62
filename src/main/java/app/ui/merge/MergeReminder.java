/*
 * Builds the merge reminder widget and shows one of three child groups, chosen from the saved
 * merge progress: a progress bar toward the target triple level, an OK mark, or coming soon.
 * updateReminder hides all three groups first, so it can be called again to refresh the widget,
 * and it stores the choice in reminderState.
 */
package app.ui.merge;

import cn.lorrolix.frame.data.fields.IntField;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import app.widgets.NinePatchProgressBar;

import app.core.UiBinder;

import app.player.PlayerProfile;

import app.merge2.MergeState;

import app.merge2.MergeProgress;

/**
 * 合成进度
 *
 */
public final class MergeReminder extends Group {
    public Group okGroup;
    public Group notOkGroup;
    public Group commingSoonGroup;
    public Label primaryLabel;
    public NinePatchProgressBar progressActor;
    public int reminderState; // 1=progress, 2=OK, 3=coming soon
    public MergeReminder(){
        UiBinder.bind(this, "btnMergeReminder");
        okGroup = findActor("okGroup");
        notOkGroup = findActor("notOkGroup");
        commingSoonGroup = findActor("commingSoonGroup");
        primaryLabel = findActor("lblProgress");
        progressActor = findActor("progressBar");
        updateReminder();
    }
    public final void updateReminder() {
        okGroup.setVisible(false) ;
        notOkGroup.setVisible(false) ;
        commingSoonGroup.setVisible(false) ;

        MergeState state = MergeProgress.getInstance().state;
        int mergeTripleLevelNum = ((IntField) state.finishedRoom).get();
        // With fewer than 7 finished rooms there is still a goal to check; 7 or more shows coming
        // soon.
        if(mergeTripleLevelNum < 7){
            // A level target is checked only when the produce sequence equals the finished room
            // count; any other value shows OK.
            if(((IntField) state.produceSeq).get() == mergeTripleLevelNum){
                //当前岛需要合成的等级
                int mergeTripleLevelNumTarget = MergeProgress.levelRequirements[mergeTripleLevelNum + 1 - 1] - 1;
                int userMergeTripleLevel = PlayerProfile.getInstance().getTripleLevels();
                // Reaching the target exactly counts as done: a target of 9 with a player level of
                // 9 shows OK.
                if(mergeTripleLevelNumTarget <= userMergeTripleLevel) {
                    okGroup.setVisible(true);
                    reminderState = 2;
                } else{
                    // The label reads current level over target, for example 4/9.
                    primaryLabel.setText(userMergeTripleLevel + "/" + mergeTripleLevelNumTarget);
                    {
                        // Progress
                        BaseProgressBar progressBar = (NinePatchProgressBar) progressActor;
                        // maxValue is set before setProgress, so the value is measured against the
                        // new target.
                        progressBar.maxValue = mergeTripleLevelNumTarget;
                        progressBar.setProgress(userMergeTripleLevel);
                    }
                    notOkGroup.setVisible(true);
                    reminderState = 1;
                }
            }else{
                okGroup.setVisible(true) ;
                reminderState = 2;
            }
        }else{
            // coming soon
            commingSoonGroup.setVisible(true) ;
            reminderState = 3;
        }
    }

}
