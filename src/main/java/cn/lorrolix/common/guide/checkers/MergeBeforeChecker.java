package cn.lorrolix.common.guide.checkers;

import app.battle.MergeHelper;

import app.context.GameSettings;

import app.level.MergeLevelResources;

import guide.NoOpStepCheck;

import app.media.LogUtil;

public class MergeBeforeChecker extends NoOpStepCheck{
	
	@Override
	public boolean check(){
		LogUtil.logDebug("MergeBeforeChecker() - check");
		
		int pve=GameSettings.getInstance().settings.passLevels.value;
		int shield=MergeHelper.getCurrentRoom();
		
		// Needs two or more passed levels, room 1 (one shield) and nothing produced there yet; the cast
		// throws if resources is another class.
		return  pve>=2&&shield==1&&((MergeLevelResources)MergeHelper.getInstance().state.roomState).config.value==0;
	}
	
	@Override
	public void afterCheck(){
	}
	
}
