/*
 * Raises moves by half and halves maxTypes, both truncated, so 10 moves and 8 types become 15 and
 * 4. It also forces strategy and smart to 1 and zeroes converters, switchs and twoSections, so
 * applySpecialTiles places none of those. Old and new values are logged.
 */
package app.audio;

import app.media.LogUtil;

import app.level.LevelConfig;

public final class PkLevelDataReader extends LevelDataReader {
    @Override
    public final void adjustDifficulty(LevelConfig level) {
        int oldSmart = level.smart;
        int oldMoves = level.moves;
        int oldMaxTypes = level.maxTypes;
        
        int newMoves = (int) (oldMoves * 1.5f);
        int newMaxTypes = (int) (oldMaxTypes * 0.5f);
        
        level.strategy = 1;
        level.smart = 1;
        level.maxTypes = newMaxTypes;
        level.moves = newMoves;
        
        level.converters = 0;
        level.switchs = 0;
        level.twoSections = 0;

        LogUtil.logDebug(new StringBuilder("PKLevelDataReader.adjustDifficulty() - oldSmart=").append(oldSmart)
            .append(",newSmart=1,oldMoves=").append(oldMoves).append(",newMoves=").append(newMoves).append(",oldMaxTypes=").append(oldMaxTypes).append(",newMaxTypes=")
            .append(newMaxTypes).toString());
    }
}
