/*
 * Reuses the level selection grid for a 20-level mode, clamping any chosen level into 1 to 20
 * before opening the LLK test screen in place of the regular level.
 */
package cn.lorrolix.screens;

import app.param.AppHelper;

import cn.lorrolix.frame.VGame;

import com.badlogic.gdx.math.MathUtils;

public class LLKLevelScreen extends LevelScreen {

    public LLKLevelScreen(VGame game) {
        super(game);
    }

    @Override
    public int getLevels() {
        return 20;
    }

    @Override
    public void goLevel(int level) {
        level= MathUtils.clamp(level,1,20);
        AppHelper.goToLLKTestScreen(level);
    }

    @Override
    public void initTitle() {
        ui.title.setText("LLK Levels");
    }
}
