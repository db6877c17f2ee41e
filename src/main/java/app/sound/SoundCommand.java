package app.sound;

import com.lorrolix.common.frame.managers.sound.SoundPlayControlType;

/**
 ************************
 * 音效指令数据
 ************************
 */
public final class SoundCommand {

	/** 音效控制路径 */
	public String soundPath;
	/** 音效控制类型 */
	public SoundPlayControlType controlType;
	/** 音效控制指定播放id */
	public long soundId;

}
