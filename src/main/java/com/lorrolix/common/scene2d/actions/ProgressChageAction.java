/*
 * Moves a ProgressBar's value linearly from currNum to targetNum over updateTime, finishing on the
 * first act whose elapsed time reaches updateTime.
 */
package com.lorrolix.common.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;

public class ProgressChageAction extends Action {

	public float dt;
	public float currNum;
	public float targetNum;
	public float updateTime;
	public ProgressBar progressBar;

	public ProgressChageAction(ProgressBar progressBar, float currNum, float targetNum, float updateTime) {
		this.progressBar = progressBar;
		this.currNum = currNum;
		this.targetNum = targetNum;
		this.updateTime = updateTime;

	}

	@Override
	public boolean act(float delta) {
		float degree = dt / updateTime;
		if (degree > 1) {
			degree = 1;
		}
		// Example: currNum 0.2, targetNum 0.8, updateTime 2 and dt 1 give degree 0.5 and progress
		// 0.5; on the last act targetNum is set exactly.
		float currentProgress = (targetNum - currNum) * degree + currNum;
		progressBar.setCurrentProgress(currentProgress);

		if (degree >= 1) {
			progressBar.setCurrentProgress(targetNum);
			return true;
		}
		dt += delta;
		return false;
	}
}
