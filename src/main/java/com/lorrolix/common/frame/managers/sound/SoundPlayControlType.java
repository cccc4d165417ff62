/*
 * Commands for sound-effect playback: play, loop, stop, pause, resume, and on/off updates.
 */
package com.lorrolix.common.frame.managers.sound;

public enum SoundPlayControlType {

	SE_Play,
	
	SE_PlayLoop,
	
	SE_Stop,
	//停止某个id的音效
	SE_Stop_ID,
	
	//继续播放所有的音效
	SE_ResumeAll,
	
	//暂停所有音效
	SE_PauseAll,
	
	SE_Stop_All,
	//音效开关改变，更新音效状态
	SE_UpdateOnOff,
	
}
