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
		
		int pve=GameSettings.getInstance().settings.mergeData.count;
		int shield=MergeHelper.getShields();
		
		// Needs a merge count of two or more, exactly one shield and a config type of 0; the cast
		// throws if resources is another class.
		return  pve>=2&&shield==1&&((MergeLevelResources)MergeHelper.getInstance().state.roomState).config.type==0;
	}
	
	@Override
	public void afterCheck(){
	}
	
}
