/*
 * Applies only the chip bonus, skipping the loss-based type reduction and passes.
 */
package app.audio;

import app.level.LevelConfig;

public final class SmartOnlyLevelDataReader extends SmartLevelDataReader {
    @Override
    public final void adjustDifficulty(LevelConfig level) {
        // 芯片
        applyChipBonus(level);
    }
}
