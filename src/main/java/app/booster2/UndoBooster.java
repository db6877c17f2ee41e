/*
 * Undo booster button; it keeps the base boosterUndo template because it does not override bindUI.
 */
package app.booster2;

import cn.lorrolix.entities.BoosterType;

public final class UndoBooster extends BoosterActor{
    public UndoBooster(BoosterType type, boolean unlimited) {
        super(type, unlimited);
    }
}
