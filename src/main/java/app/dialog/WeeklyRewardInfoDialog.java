/*
 * Scrollable table of weekly ranking brackets and their rewards. contentViews, ranks and rowColors
 * must all be assigned before initUI, because it dereferences all three. For each rank config,
 * initUI copies a line template into a RankRow and fills in the rank range text. It then builds
 * one reward actor per reward found for the bracket and lays them out in a grid, shrinking long
 * rank text. Each row is added to a vertically scrolling table and its background is tinted by
 * cycling through rowColors.
 */
package app.dialog;

import app.battle.ActorLayout;
import app.daily.WeeklyRewards;
import app.geometry.DelegateHolder;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.model.RewardItem2;
import app.rank.model.WeeklyRewardConfig;
import app.reward.SimpleRewardItem;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import util.ObjectTriple;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyRewardInfoDialog extends AnimatedDialog {
    public DelegateHolder contentViews;
    public List<WeeklyRewardConfig> ranks;
    /**
     * Must hold at least one entry, since the row index is taken modulo its length.
     */
    public String[] rowColors;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/weekly_reward_info_dialog.xml";
    }

    @Override
    public final void initUI() {
        this.contentViews.value = (Group)this.findActor("contentGroup");
        ImageButton closeButton = (ImageButton)this.findActor("close");
        Label titleLabel = (Label)this.findActor("titleLabel");
        Table table = new Table();
        ScrollPane scrollPane = new ScrollPane(table);
        // Only vertical scrolling is enabled.
        scrollPane.setScrollingDisabled(true, false);
        // The pane takes the content group's size and sits at its origin, so it fills the group.
        scrollPane.setSize(((Group)this.contentViews.value).getWidth(), ((Group)this.contentViews.value).getHeight());
        scrollPane.setPosition(0.0F, 0.0F);
        ((Group)this.contentViews.value).addActor(scrollPane);

        for(int index = 0; index < this.ranks.size(); ++index) {
            WeeklyRewardConfig config = this.ranks.get(index);
            RankRow row = this.new RankRow();
            ObjectTriple rowViews = new ObjectTriple();
            row.rowViews = rowViews;
            ArrayList rewardActors = new ArrayList();
            WeeklyRewards weeklyRewards = WeeklyRewards.getInstance();
            // Rewards are looked up by the bracket's start rank against the whole ranks list.
            ArrayList rewards = weeklyRewards.findRewardsForValue(config.rankStart, (ArrayList)this.ranks);
            String lineName;
            // More than four rewards selects the taller line template. Four is also the count
            // passed to ActorLayout.layoutGrid below, so keep the two in step.
            if (rewards.size() > 4) {
                lineName = "WeeklyRewardLine2";
            } else {
                lineName = "WeeklyRewardLine1";
            }

            GroupCopier.copyGroup(row, lineName);
            rowViews.a = (Label)row.findActor("rankLabel");
            rowViews.b = (Group)row.findActor("contentGroup");
            rowViews.c = (Image)row.findActor("rowBg");
            // Builds the range text: start 4 and end 10 give "4-10", and a single-rank bracket
            // such as 1 to 1 collapses to "1".
            String rankText = config.rankStart + "-" + config.rankEnd;
            if (config.rankStart == config.rankEnd) {
                rankText = String.valueOf(config.rankStart);
            }

            ((Label)rowViews.a).setText(rankText);
            if (rewards.size() > 0) {
                ArrayList items = rewards;
                int count = rewards.size();

                for(int i = 0; i < count; ++i) {
                    RewardItem2 reward = (RewardItem2)items.get(i);
                    SimpleRewardItem rewardActor = new SimpleRewardItem(reward);
                    rewardActors.add(rewardActor);
                }
            }

            Actor[] actors = (Actor[])rewardActors.toArray(new Actor[0]);
            Group rewardGroup = new Group();
            // Rewards go into a fresh group laid out by ActorLayout.layoutGrid and then into the
            // row's content group; a bracket with no rewards still gets an empty group.
            ActorLayout.layoutGrid(rewardGroup, 4, 20.0F, 0.0F, actors);
            ((Group)rowViews.b).addActor(rewardGroup);
            // Font scale follows text length: 7 or more characters gives 0.6, 5 or 6 gives 0.7,
            // exactly 4 gives 0.8, and 3 or fewer keep the default. For example, "11-20" has 5
            // characters and gets 0.7, while "101-200" has 7 and gets 0.6.
            int textLength = ((Label)rowViews.a).getText().length();
            if (textLength >= 7) {
                ((Label)rowViews.a).setFontScale(0.6F);
            } else if (textLength >= 5) {
                ((Label)rowViews.a).setFontScale(0.7F);
            } else if (textLength > 3) {
                ((Label)rowViews.a).setFontScale(0.8F);
            }

            // Each rank starts a new table row, so the rows stack vertically.
            table.row();
            table.add(row);
            // Row backgrounds cycle through the configured colours.
            Color rowColor = ActorUtils.parseColor(this.rowColors[index % this.rowColors.length]);
            ((Image)row.rowViews.c).setColor(rowColor);
        }

    }

    public WeeklyRewardInfoDialog() {
        // Always fails; use the boolean constructor.
        super(false);
        throw null;
    }

    public WeeklyRewardInfoDialog(boolean z) {
        super(z);
    }

    /**
     * Row container filled from a line template; rowViews holds its rank label, content group and
     * background image as found in initUI.
     */
    public final class RankRow extends BaseGroup {
        public ObjectTriple rowViews;
    }
}
