/*
 * Guide-step gate: check() passes while lotteryTimes is at least 1 and the _gameGuide store's
 * _new_features_lottery flag is unset; afterCheck() sets the flag, so check() keeps passing only
 * until then.
 */
package cn.lorrolix.common.guide.checkers;

import app.asset.SettingsStore;

import app.media.LogUtil;

import app.context.GameSettings;

import guide.NoOpStepCheck;

public class LotteryBeforeChecker extends NoOpStepCheck{

	@Override
	public boolean check(){
		LogUtil.logDebug("LotteryBeforeChecker() - check");
		
		int round=GameSettings.getInstance().settings.lotteryTimes.value;
		return  round>=1&&!SettingsStore.getStore("_gameGuide").getBoolean("_new_features_lottery", false);
	}
	
	@Override
	public void afterCheck(){
		SettingsStore.getStore("_gameGuide").putBoolean("_new_features_lottery", true, true);
	}
	
}
