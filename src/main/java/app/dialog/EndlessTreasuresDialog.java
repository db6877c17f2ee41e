/*
 * Builds the endless-treasures panel. initUI fetches the reward entries from RewardUtils and wraps
 * each in a TreasureItem: the first six go onto the slot groups group1 to group6, and the rest are
 * parked hidden to the right. It also starts a countdown label and unlocks the first item after
 * 0.4 s. postProcessUI pins the title and bottom groups to the stage and centres the content
 * between them. Buying is driven from outside: TreasureBuyClickListener only accepts the head of
 * treasureItems, and the purchase runnables reach back through getDialog and getCanTouchRunnable.
 */
package app.dialog;

import cn.lorrolix.entities.BuyTreasureType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.VStage;

import app.battle.ActorLayout;
import app.event.EventSchedule;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.TimeFormatter;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.rank.model.BuyTreasureEntry;
import app.rank.view.EndlessTreasuresViews;
import app.reward.SimpleRewardItem2;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

public final class EndlessTreasuresDialog extends EUIDialog {
    /**
     * BuyTreasureEntry list from RewardUtils.getEndlessRewards, replaced in initUI; index i here
     * matches index i in treasureItems.
     */
    public ArrayList treasures;
    /**
     * Number of slot groups: entries 0 to 5 take the position of group1 to group6, and later
     * entries start hidden.
     */
    public final int visibleCount;
    public final EndlessTreasuresViews ui;
    /**
     * TreasureItem actors in reward order. Index 0 is the only one TreasureBuyClickListener lets
     * the player buy, and it is the one unlocked 0.4 s after initUI.
     */
    public final ArrayList treasureItems;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/game/endless_treasures_dialog.xml";
    }

    public EndlessTreasuresDialog() {
        super(true, false);
        this.visibleCount = 6;
        this.ui = new EndlessTreasuresViews();
        this.treasureItems = new ArrayList();
        this.treasures = new ArrayList();
    }

    /**
     * Exposes the base dialog's setCanTouchTrueRunnable so TreasureBuyClickListener can hand it to
     * PassRewardDispatcher.purchase alongside the confirm runnable.
     */
    public static Runnable getCanTouchRunnable(EndlessTreasuresDialog dialog) {
        return dialog.setCanTouchTrueRunnable;
    }

    @Override
    public final void initUI() {
        this.ui.timeLabel = (Label) findActor("timeLabel");
        this.ui.bottomGroup = (Group) findActor("bottomGroup");
        this.ui.contentGroup = (Group) findActor("contentGroup");
        Group group1 = (Group) findActor("group1");
        Group group2 = (Group) findActor("group2");
        Group group3 = (Group) findActor("group3");
        Group group4 = (Group) findActor("group4");
        Group group5 = (Group) findActor("group5");
        this.ui.lastSlotGroup = (Group) findActor("group6");
        Group tabGroup = (Group) findActor("tabGroup");
        this.ui.timeGroup = (Group) findActor("timeGroup");
        this.ui.titleGroup = (Group) findActor("titleGroup");
        Image close = (Image) findActor("close");
        treasures = RewardUtils.getEndlessRewards();

        for (int i = 0; i < treasures.size(); i++) {
            BuyTreasureEntry bte = (BuyTreasureEntry) treasures.get(i);
            TreasureItem item = new TreasureItem(bte);
            this.ui.contentGroup.addActor(item);
            this.treasureItems.add(item);
            if (i < visibleCount) {
                // Slot lookup by name, e.g. i = 2 gives group3. If no group has that name, the
                // item keeps its unset position.
                Group group = (Group) findActor("group" + (i + 1));
                if (group != null) {
                    item.setPosition(group.getX(), group.getY());
                }
            } else {
                // Items beyond the visible slots wait hidden to the right of the last slot
                item.setPosition(this.ui.lastSlotGroup.getX(Align.right) + 100.0f, this.ui.lastSlotGroup.getY());
                item.setVisible(false);
            }
        }
        // TreasureTimerAction rewrites timeLabel with the remaining event time on each loop.
        this.ui.timeGroup.addAction(new TreasureTimerAction());
        // Unlocks treasureItems[0] 0.4 s after initUI, which makes it claimable and starts its
        // lock fade-out.
        this.addAction(Actions.delay(0.4f, Actions.run(new Runnable() { 
            @Override
            public final void run() {
                ((TreasureItem) treasureItems.get(0)).unlock();
            }
        })));
    }

    @Override
    public final void postProcessUI() {
        // Without a stage, the title, bottom and content groups keep the positions the XML gave
        // them.
        VStage stage = this.getStage();
        if (stage != null) {
            ActorUtils.alignToStage(this.ui.titleGroup, stage, 2);
            ActorUtils.alignToStage(this.ui.bottomGroup, stage, 4);
            Group reward_group = this.ui.contentGroup;
            // The content centre is set halfway between the title's bottom edge and the bottom
            // group's top edge. For example, a title y of 900 and a bottom top of 200 give a
            // centre y of 550.
            float top = this.ui.titleGroup.getY();
            float bottom = this.ui.bottomGroup.getY(Align.top);
            reward_group.setY((bottom + top) / 2.0f, 1);
        }
    }

    /**
     * Passes 1.0f to TimeLoopAction; each loopCall formats EventSchedule.getRemainingMillis into
     * the label.
     */
    public final class TreasureTimerAction extends TimeLoopAction {
        public TreasureTimerAction() {
            super(1.0f);
        }

        @Override
        public final void loopCall() {
            ui.timeLabel.setText(TimeFormatter.format(EventSchedule.getRemainingMillis()));
        }
    }

    /**
     * One reward tile, copied from a named template, showing its reward icons, a free or price
     * label on the buy button, and a lock image.
     */
    public final class TreasureItem extends BaseGroup {

        public final TreasureItemViews ui = new TreasureItemViews();
        public final BuyTreasureEntry data;
        /**
         * Set only by unlock; TreasureBuyClickListener refuses the purchase while this is false.
         */
        public boolean claimable = false;

        public TreasureItem(BuyTreasureEntry data) {
            this.data = data;

            // Entries with enabled false are built from the second template.
            String key = data.enabled ? "endlessTreasureItem" : "endlessTreasureItem2";
            GroupCopier.copyGroup(this, key);

            this.ui.buyButton = (TextImageButton) this.findActor("buy");
            this.ui.contentGroup = (Group) this.findActor("contentGroup");
            this.ui.lockImage = (Image) this.findActor("lock");

            ArrayList rewardItems = new ArrayList();

            for (RewardItem2 item : (ArrayList<RewardItem2>) data.items) {
                rewardItems.add(new SimpleRewardItem2(item));
            }

            Group itemsGroup = new Group();
            // Reward icons are arranged into their own group, which is then centred inside the
            // tile's contentGroup.
            ActorLayout.arrange(itemsGroup, 0.0f, (Actor[]) rewardItems.toArray(new Actor[0]));
            ((Group)this.ui.contentGroup).addActor(itemsGroup);
            ActorUtils.centerInParent(itemsGroup);

            String label = LocalizedStrings.get("vstring/label_free");
            BuyTreasureType type = data.type;

            // The label stays at the localized free text when there is no type. Otherwise it
            // becomes the store price for produceId, with "$" plus the entry's price passed along.
            if (type != null) {
                label = AppUtils.storePrice(type.produceId, "$" + type.price);
            }

            ((TextImageButton)this.ui.buyButton).setText(label);
            ((TextImageButton)this.ui.buyButton).addListener(new TreasureBuyClickListener(this));
        }

        /**
         * Lets top-level listeners and runnables reach the enclosing dialog from a tile.
         */
        public EndlessTreasuresDialog getDialog() {
            return EndlessTreasuresDialog.this;
        }

        /**
         * Marks the item claimable at once. The lock image then scales to 2x while fading to alpha
         * 0 over 0.2 s; it is hidden but not removed.
         */
        public final void unlock() {
            this.claimable = true;
            ((Image) this.ui.lockImage).addAction(Actions.sequence(
                Actions.parallel(
                    Actions.scaleTo(2.0f, 2.0f, 0.2f),
                    Actions.alpha(0.0f, 0.2f)
                )
            ));
        }
    }
}
