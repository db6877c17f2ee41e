/*
 * Gold-card booster button that fills itself from the boosterGoldCard template instead of the base
 * template.
 */
package app.booster2;

import cn.lorrolix.entities.BoosterType;

import app.media.GroupCopier;

public final class GoldCardBooster extends BoosterActor{
    public GoldCardBooster(boolean unlimited) {
        super(BoosterType.boosterGoldCard, unlimited);
    }
    
    @Override
    public final void bindUI() {
        GroupCopier.copyGroup(this, "boosterGoldCard");
    }
}
