/*
 * Turns a press followed by a release into one click callback for scene2d. touchDown records the
 * pointer, button and stage X, plays the optional sound and calls the selected hook. touchUp
 * clears the pressed state and calls the unselected hook. It then calls clicked only if the
 * release stayed within 20 stage units horizontally, the hit test at the release point finds an
 * actor, and more than five frames have passed since the last accepted click.
 */
package com.lorrolix.common.scene2d.listeners;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.asset.AssetCache;
import app.media.AudioManager;

public abstract class BtnClick extends InputListener {
	protected String btnSoundPath;
	protected boolean isTouched = false;
	protected long clickFrameId;
	protected int touchPointer;
	protected int touchButton;//左右键
	protected float touchX;

	public BtnClick() {
		// 确保资源缓存已初始化
		AssetCache.getInstance().loadQueue.getClass();
		btnSoundPath = null;
	}
	/**
	 * Unlike the no-arg constructor, this one does not touch AssetCache; passing null also leaves
	 * the sound off.
	 */
	public BtnClick(String btnSoundPath) {
		this.btnSoundPath = btnSoundPath;
	}
	public boolean checkClickValid(){
		long frameId=Gdx.graphics.getFrameId();
		// Debounces by frame count. If the last click was at frame 100, a release at frame 104
		// (gap 4) is rejected and a release at frame 106 is accepted and recorded. clickFrameId
		// starts at 0, so the first click needs a frame id above 5.
		if(Math.abs(frameId-clickFrameId)>5){
			clickFrameId=frameId;
			return true;
		}
		return false;
	}


    public String getBtnSoundPath() {
        return btnSoundPath;
    }

	public int getTouchButton() {
		return touchButton;
	}

    public int getTouchPointer() {
        return touchPointer;
    }


	public float getTouchX() {
		return touchX;
	}

	public boolean isTouched() {
		return isTouched;
	}



	public void setBtnSoundPath(String btnSoundPath) {
        this.btnSoundPath = btnSoundPath;
    }

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Only one press is tracked at a time. Returning false for a second pointer means scene2d
		// will not send that pointer's touchUp here.
		if(isTouched)return false;
		isTouched = true;
		touchPointer=pointer;
		touchButton=button;
		touchX=event.getStageX();

        // 检查按钮声音
        if (btnSoundPath != null) {
            AudioManager.playSound(btnSoundPath);
        }
		updateStateSelected( event,  x,  y,  pointer,  button);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

		if(!isTouched)return;
		// The release is dropped only when both pointer and button differ, so matching either one
		// is enough.
		if(pointer!=touchPointer&&button!=touchButton)return;
		// The state is cleared and the unselected hook runs before the rejection checks, so the
		// visual state is restored even when no click fires.
		isTouched = false;
		updateStateUnselected( event,  x,  y,  pointer,  button);
		// 检查按下后是否拖动过远
		if(Math.abs(event.getStageX()-touchX)>20)return;
		Actor actor = event.getListenerActor().hit(x, y, true);
		if ( actor== null)return;//松开位置不在按钮上
		if (!checkClickValid())return ;
		clicked(event.getListenerActor());

	}
	public abstract void clicked(Actor actor);
	/**
	 * 更新按钮选中状态
	 * 注意需按下的元素
	 *
	*/
	public void updateStateSelected(InputEvent event, float x, float y, int pointer, int button) {};
	/**
	 * 更新按钮非选中状态
	 * 注意还原按下的元素
	 *
	*/
	public void updateStateUnselected(InputEvent event, float x, float y, int pointer, int button) {};

}
