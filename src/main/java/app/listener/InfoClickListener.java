/*
 * Dispatches info and navigation clicks by kind. Kind 0 opens a help book for the merge panel's
 * current target, 1 steps back one level, and 2 starts an ad whose result goes to the booster
 * group's callback. Any other kind shows the rewards configured for the player's current grade.
 * Each kind casts group to a different type, so the group must match the kind it was built with.
 */
package app.listener;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

import app.audio.ButtonSound;
import app.booster.ui.BoosterCountGroup;
import app.context.GameSettings;
import app.daily.AdController;
import app.daily.UpgradeConfig;
import app.merge.dialog.HelpBookDialog;
import app.model.RewardUtils;
import home.ProfilePanel;
import app.shop.MainPage;
import app.barcode.aztec.GameUtils;

public final class InfoClickListener extends ClickListener {
    public final int kind;
    public final Group group;

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (this.kind) {
            case 0: {
                ButtonSound.play();
                final MergePanel panel = (MergePanel) group;
                // target is whatever MergePanel.showItem last set, and it is null when no piece or
                // slot was shown.
                final HelpBookDialog dialog = new HelpBookDialog(panel.mergeManager, panel.target);
                dialog.build();
                break;
            }
            case 1: {
                ButtonSound.play();
                final MergePanel2 panel2 = (MergePanel2) group;
                final int level = panel2.gameState.level;
                // Level 1 has no previous level, so the click only plays the sound. From level 4
                // it enters level 3.
                if (level > 1) {
                    final MainPage shop = panel2.guide;
                     shop.enterLevel(level - 1);
                }
                break;
            }
            case 2: {
                 ButtonSound.play();
                 final BoosterCountGroup boosterGroup = (BoosterCountGroup) group;
                 AdController.watchAd(boosterGroup.onUseCallback, null);
                 break;
            }
            default: {
                 ButtonSound.play();
                 final ProfilePanel panel3 = (ProfilePanel) group;
                 final GameSettings gs = GameSettings.getInstance();
                 final int level3 = gs.settings.grade.value;
                 final UpgradeConfig confs = UpgradeConfig.getInstance();
                 ArrayList rewards = null;
                 final app.rank.model.UpgradeConfig upm = (app.rank.model.UpgradeConfig) confs.levels.get(level3);
                 // Rewards are parsed only when this grade has an entry with a rewards value. The
                 // dialog opens only for a non-empty list; otherwise nothing is shown.
                 if (upm != null && upm.rewards != null) {
                     rewards = RewardUtils.parseRewards(upm.rewards);
                 }
                 if (rewards != null && !rewards.isEmpty()) {
                     GameUtils.showRewardDialog(panel3.widgets.giftBox, rewards);
                 }
                 break;
            }
        }
    }

    public InfoClickListener(final Group group, final int kind) {
        this.kind = kind;
        this.group = group;
    }
}
