package com.lorrolix.common.frame.managers.sound;

/** What a command of the sound queue (app.sound.SoundCommandQueue) does. */
public enum SoundPlayControlType {
	SE_Play, SE_PlayLoop, SE_Stop, SE_PauseAll, SE_ResumeAll, SE_Stop_All, SE_Stop_ID, SE_UpdateOnOff
}
