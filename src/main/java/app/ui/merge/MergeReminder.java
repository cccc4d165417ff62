package app.ui.merge;

import cn.lorrolix.frame.data.fields.IntField;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar;

import app.widgets.NinePatchProgressBar;

import app.core.UiBinder;

import app.player.PlayerProfile;

import app.ui3.DialogBinder;
import app.ui3.MergeLevelState;

import app.merge2.MergeProgress;

/**
 * 合成进度
 *
 */
public final class MergeReminder extends Group {
    /**
     * Shows exactly one of three groups for the current island: progress toward the merge target,
     * ready, or coming soon.
     */
    public final DialogBinder binder = new DialogBinder(0);
    public int reminderState; // 1=progress, 2=OK, 3=coming soon
    public MergeReminder(){
        UiBinder.bind(this, "btnMergeReminder");
        binder.bindViews(this);
        updateReminder();
    }
    /**
     * All three groups are hidden first, so each branch only has to turn its own group back on.
     */
    public final void updateReminder() {
        DialogBinder binder = this.binder;
        binder.okGroup.setVisible(false) ;
        binder.notOkGroup.setVisible(false) ;
        binder.commingSoonGroup.setVisible(false) ;

        MergeLevelState state = MergeProgress.getInstance().state;
        int mergeTripleLevelNum = ((IntField) state.produceLevel).get();
        // Produce levels 7 and above take the coming-soon branch and never read levelRequirements.
        if(mergeTripleLevelNum < 7){
            if(((IntField) state.produceSeq).get() == mergeTripleLevelNum){
                //当前岛需要合成的等级
                int mergeTripleLevelNumTarget = MergeProgress.levelRequirements[mergeTripleLevelNum + 1 - 1] - 1;
                int userMergeTripleLevel = PlayerProfile.getInstance().getTripleLevels();
                // Reaching the target counts as done, so equality already shows the OK group.
                if(mergeTripleLevelNumTarget <= userMergeTripleLevel) {
                    binder.okGroup.setVisible(true);
                    reminderState = 2;
                } else{
                    binder.primaryLabel.setText(userMergeTripleLevel + "/" + mergeTripleLevelNumTarget);
                    {
                        // Progress
                        BaseProgressBar progressBar = (NinePatchProgressBar) binder.progressActor;
                        // maxValue is set before setValue, so the value is measured against the
                        // new target.
                        progressBar.maxValue = mergeTripleLevelNumTarget;
                        progressBar.setValue(userMergeTripleLevel);
                    }
                    binder.notOkGroup.setVisible(true);
                    reminderState = 1;
                }
            }else{
                // When produceSeq differs from produceLevel, this island is treated as passed and
                // shows OK.
                binder.okGroup.setVisible(true) ;
                reminderState = 2;
            }
        }else{
            // coming soon
            binder.commingSoonGroup.setVisible(true) ;
            reminderState = 3;
        }
    }

}
