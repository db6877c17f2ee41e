/*
 * Shuffle booster button for a given booster type, filled from the boosterShuffle template.
 */
package app.booster2;

import cn.lorrolix.entities.BoosterType;

import app.media.GroupCopier;

public final class ShuffleBooster extends BoosterActor{
    public ShuffleBooster(BoosterType type, boolean unlimited) {
        super(type, unlimited);
    }
    
    @Override
    public final void bindUI() {
        GroupCopier.copyGroup(this, "boosterShuffle");
    }
}
