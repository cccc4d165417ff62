/*
 * Decides whether the guide step shown before a player's first merge should fire. It reads three
 * values from shared singletons: player energy, the merge produce sequence and the level number of
 * the current room data. check() is true only when all three match at once.
 */
package cn.lorrolix.common.guide.checkers;

import app.guide.BaseChecker;

import merge.level.LevelFieldSet;

import app.core.GameLog;

import app.player.PlayerProfile;

import app.merge2.MergeProgress;

/**
 * 开始一次合成之前指引
 */
public class MergeBeforeChecker extends BaseChecker {
    @Override
    public void afterCheck() {}

    @Override
    public boolean check() {
        GameLog.debug("MergeBeforeChecker() - check");
        int energy = PlayerProfile.getInstance().getEnergy();
        int seq = MergeProgress.getInstance().getProduceSeq();
        // For example, energy 3, sequence 1 and level 0 gives true, while energy 1 or sequence 2
        // gives false. The cast requires roomData to be a LevelFieldSet, or a ClassCastException
        // is thrown.
        if(energy>=2 && seq==1 && ((LevelFieldSet) MergeProgress.getInstance().state.roomData).levelNum.get()==0){
            return true;
        }
        return false;
    }
}
