/*
 * Tunes a loaded level from stored results and active events before special tiles are placed. A
 * level that has been lost but never won drops one element type per three losses, never going
 * below 5. During a pass countdown, levels from 11 on get 2 to 4 passes, and when ChipsManager
 * allows it, levels from 51 on get 2 to 4 chips.
 */
package app.audio;

import app.context.GameResultStore;
import app.media.LogUtil;

import chips.ChipsManager;

import com.badlogic.gdx.math.MathUtils;

import pass.config.PassManager;

import app.level.LevelConfig;
import app.level.LevelConfig2;

public class SmartLevelDataReader extends LevelDataReader {
    @Override
    public void adjustDifficulty(LevelConfig level) {
        LevelConfig2 result = GameResultStore.getResult(level.level);
        if (result != null) {
            if (result.winTimes.intValue() <= 0) {
                if (result.loseTimes.intValue() > 0) {
                    // 按失败次数的 1/3 减少类型数
                    int step = result.loseTimes.intValue() / 3;
                    int oldMaxTypes = level.maxTypes;
                    level.maxTypes = Math.max(5, oldMaxTypes - step);

                    LogUtil.logDebug("SmartLevelDataReader.autoAdjustDifficulty() - " +
                            "oldMaxTypes=" + oldMaxTypes + ",newMaxTypes=" + level.maxTypes);
                }
            }
        }
        
        PassManager manager = PassManager.getInstance();
        if (manager.isCountingDown()) {
            // 第11关起随机放入 2-4 个通行证
            int extendCount = 0;
            if (level.level >= 11) {
                extendCount = MathUtils.random(2, 4);
            }
            
            // When no pass count is drawn, level.passes keeps whatever value it already held.
            if (extendCount > 0) {
                level.passes = extendCount;
            }
        }

        // 芯片奖励
        applyChipBonus(level);
    }

    /**
     * Shared with SmartOnlyLevelDataReader. Below level 51, or without the red-dot flag,
     * level.chips stays unchanged.
     */
    public static void applyChipBonus(LevelConfig level) {
        // 芯片
        ChipsManager chips = ChipsManager.getInstance();
        if (chips.canShowRedDot()) {
            // 第51关起随机放入 2-4 个芯片
            int extendCount = 0;
            if (level.level >= 51) {
                extendCount = MathUtils.random(2, 4);
            }

            if (extendCount > 0) {
                level.chips = extendCount;
            }
        }
    }
}
