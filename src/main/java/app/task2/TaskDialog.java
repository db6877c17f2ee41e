/*
 * Builds the task dialog, which has a daily tab and a weekly tab, each holding a top progress bar
 * and a vertically scrolling list of task lines. initUI looks up the layout actors, creates the
 * tab header, scroll panes and top bars, fills both lists and opens on the daily tab.
 * bindListeners switches tabs by toggling visibility, and postProcessUI stretches the list areas
 * to fit the stage. Each row is a DailyTaskLine or WeeklyTaskLine built from a TaskConfig and its
 * TaskProgress in TaskManager, and the row's controls hand off to ClaimRewardListener,
 * GoToTaskListener and RewardPreviewListener.
 */
package app.task2;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.ui.actors.TabPanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import holders.TaskDialogViews;
import holders.TaskLineViews;
import app.resources.LocalizedStrings;
import app.audio.ButtonSound;
import app.rank.tab.TaskTabButton;
import app.rank.tab.WeeklyTaskTabButton;
import task.DailyTaskPanel;
import task.WeeklyTaskTopBar;
import app.task.TaskConfig;
import app.task.TaskManager;
import app.task.TaskProgress;
import app.media.ActorUtils;
import app.media.GroupCopier;

public final class TaskDialog extends EUIDialog {

    /**
     * Tab index 0 is daily and 1 is weekly. selectedTab only records the choice; the visibility of
     * the tab widgets and backgrounds is what actually switches the view.
     */
    public static final int defaultTab = 0;
    public Table dailyTable;
    public ScrollPane dailyScroll;
    public Table weeklyTable;
    public ScrollPane weeklyScroll;
    public TaskTabButton dailyTabButton;
    public WeeklyTaskTabButton weeklyTabButton;
    public TabPanel tabHeader;
    /**
     * One top bar per tab. ClaimRewardListener picks one of them, by task type, as the target of
     * the medal flight.
     */
    public DailyTaskPanel dailyPanel;
    public WeeklyTaskTopBar weeklyPanel;
    public final TaskDialogViews views = new TaskDialogViews();
    public int selectedTab = defaultTab;

    public TaskDialog() {
        super(false, false);
    }

    @Override
    public final void initUI() {
        TaskDialogViews ui = views;
        ui.bottomGroup = (Group) findActor("bottomGroup");
        ui.dailyBg = (Group) findActor("contentGroup1");
        ui.weeklyBg = (Group) findActor("contentGroup2");
        ui.tabGroup = (Group) findActor("tabGroup");
        ui.topGroup = (Group) findActor("topGroup");
        ui.dailyTabWidget = (Group) findActor("topGroup1");
        ui.weeklyTabWidget = (Group) findActor("topGroup2");
        ui.closeImage = (Image) findActor("close");
        dailyTabButton = new TaskTabButton();
        weeklyTabButton = new WeeklyTaskTabButton();
        TabPanel tabPanel = new TabPanel(dailyTabButton, weeklyTabButton);
        // Spacing is set before layout so the buttons are placed with the 15 unit gap before the
        // header is centered in tabGroup.
        tabPanel.spacing = 15.0f;
        tabPanel.layout();
        tabHeader = tabPanel;
        ui.tabGroup.addActor(tabHeader);
        ActorUtils.centerInParent(tabHeader);
        dailyTable = new Table();
        dailyScroll = new ScrollPane(dailyTable);
        // Horizontal scrolling is disabled and vertical scrolling stays on. The pane starts at the
        // layout background's size and is resized again in postProcessUI.
        dailyScroll.setScrollingDisabled(true, false);
        dailyScroll.setSize(ui.dailyBg.getWidth(), ui.dailyBg.getHeight());
        ui.dailyBg.addActor(dailyScroll);
        weeklyTable = new Table();
        weeklyScroll = new ScrollPane(weeklyTable);
        weeklyScroll.setScrollingDisabled(true, false);
        weeklyScroll.setSize(ui.weeklyBg.getWidth(), ui.weeklyBg.getHeight());
        ui.weeklyBg.addActor(weeklyScroll);
        // Both bars wrap TaskManager's own group objects, so they read the same progress that the
        // claim flow updates.
        dailyPanel = new DailyTaskPanel(TaskManager.getInstance().dailyGroup);
        weeklyPanel = new WeeklyTaskTopBar(TaskManager.getInstance().weeklyGroup);
        ((Group) ui.dailyTabWidget).addActor(dailyPanel);
        ((Group) ui.weeklyTabWidget).addActor(weeklyPanel);
        ActorUtils.centerInParent(dailyPanel);
        ActorUtils.centerInParent(weeklyPanel);
        // The lists are filled only after the scroll panes exist, because the filler padding is
        // measured against each pane's current height.
        refreshDailyTasks();
        refreshWeeklyTasks();
        // Opens on the daily tab through the same visibility changes that the daily tab button's
        // listener makes.
        selectedTab = 0;
        ((Group) views.dailyTabWidget).setVisible(true);
        views.dailyBg.setVisible(true);
        ((Group) views.weeklyTabWidget).setVisible(false);
        views.weeklyBg.setVisible(false);
        dailyTabButton.refresh();
    }

    @Override
    public final void bindListeners() {
        // The two tab listeners mirror each other: each shows its own top widget and background
        // and hides the other tab's.
        dailyTabButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float x, float y) {
                ButtonSound.play();
                TaskDialog.this.selectedTab = 0;
                ((Group) TaskDialog.this.views.dailyTabWidget).setVisible(true);
                TaskDialog.this.views.dailyBg.setVisible(true);
                ((Group) TaskDialog.this.views.weeklyTabWidget).setVisible(false);
                TaskDialog.this.views.weeklyBg.setVisible(false);
            }
        });
        weeklyTabButton.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float x, float y) {
                ButtonSound.play();
                TaskDialog.this.selectedTab = 1;
                ((Group) TaskDialog.this.views.dailyTabWidget).setVisible(false);
                TaskDialog.this.views.dailyBg.setVisible(false);
                ((Group) TaskDialog.this.views.weeklyTabWidget).setVisible(true);
                TaskDialog.this.views.weeklyBg.setVisible(true);
            }
        });
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/task/task_dialog.xml";
    }

    @Override
    public final void postProcessUI() {
        TaskDialogViews ui = views;
        ActorUtils.alignToStage(ui.closeImage, getStage(), 18);
        ActorUtils.alignToStage(ui.topGroup, getStage(), 2);
        ActorUtils.alignToStage(ui.bottomGroup, getStage(), 4);
        // The list area runs from the top edge of bottomGroup up to the bottom of topGroup. For
        // example, a bottomGroup top at 120 and a topGroup y of 900 give a height of 780. The
        // scroll pane is resized after this so it matches the stretched background.
        ui.dailyBg.setY(ui.bottomGroup.getY(Align.top));
        ui.dailyBg.setHeight(ui.topGroup.getY() - ui.dailyBg.getY());
        dailyScroll.setSize(ui.dailyBg.getWidth(), ui.dailyBg.getHeight());
        ActorUtils.centerInParent(dailyScroll);
        ui.weeklyBg.setY(ui.bottomGroup.getY(Align.top));
        ui.weeklyBg.setHeight(ui.topGroup.getY() - ui.weeklyBg.getY());
        weeklyScroll.setSize(ui.weeklyBg.getWidth(), ui.weeklyBg.getHeight());
        ActorUtils.centerInParent(weeklyScroll);
    }

    /**
     * One row of the task list, copied from a layout group named by getLineName and set up for a
     * single task.
     */
    public class DailyTaskLine extends Group {
        public final TaskLineViews views = new TaskLineViews();
        public final TaskConfig task;

        public DailyTaskLine(TaskConfig config) {
            task = config;
            TaskManager manager = TaskManager.getInstance();
            String taskId = config.taskId;
            // Every config needs a progress entry, because progress is read below without a null
            // check.
            TaskProgress progress = manager.progressById.get(taskId);
            // getLineName is called from this constructor, so an override runs before the subclass
            // body. WeeklyTaskLine's override returns a constant and needs no subclass state.
            GroupCopier.copyGroup(this, getLineName());
            TaskLineViews ui = views;
            ui.pointsLabel = (Label) findActor("lblPoints");
            ui.progressLabel = (Label) findActor("lblProgress");
            ui.nameLabel = (Label) findActor("nameLabel");
            ui.medalGroup = (Group) findActor("medalGroup");
            Group progressGroup = (Group) findActor("progressGroup");
            ui.rewardGroup = (Group) findActor("rewardGroup");
            ui.cover = (Image) findActor("cover");
            ui.okImage = (Image) findActor("ok");
            ui.redDot = (Image) findActor("redDot");
            ui.btnClaim = (TextImageButton) findActor("btnClaim");
            ui.btnGo = (TextImageButton) findActor("btnGo");
            ui.progressBar = (NinePatchProgressBar) findActor("progressBar");
            // All state widgets start hidden, and then one state is shown. A claimed task shows
            // the cover and check mark with a gray tint. A completed but unclaimed task shows the
            // claim button and red dot. Any other task shows the go button.
            ui.okImage.setVisible(false);
            ui.btnClaim.setVisible(false);
            ui.btnGo.setVisible(false);
            ui.redDot.setVisible(false);
            ui.cover.setVisible(false);
            ui.pointsLabel.setText("x" + config.score);
            ui.progressBar.setTotalProgress((float) config.target);
            ui.progressBar.setCurrentProgress((float) progress.count);
            ui.progressLabel.setText(progress.count + "/" + config.target);
            ui.nameLabel.setText(LocalizedStrings.get(config.title));
            if (progress.completed) {
                if (progress.claimed) {
                    ui.cover.setVisible(true);
                    ui.okImage.setVisible(true);
                    setColor(Color.GRAY);
                } else {
                    ui.btnClaim.setVisible(true);
                    ui.redDot.setVisible(true);
                }
            } else {
                ui.btnGo.setVisible(true);
            }
            // Listeners are added whatever the buttons' visibility; hidden buttons get no touches,
            // so only the buttons of the shown state respond.
            ui.btnClaim.addListener(new ClaimRewardListener(this));
            ui.rewardGroup.addListener(new RewardPreviewListener(this));
            ui.btnGo.addListener(new GoToTaskListener(this));
        }

        /** The dialog that holds this line. */
        public TaskDialog getDialog() {
            return TaskDialog.this;
        }

        public String getLineName() {
            return "DailyTaskLine";
        }
    }

    /**
     * The same row as the daily one, but copied from the "WeeklyTaskLine" layout group.
     */
    public final class WeeklyTaskLine extends DailyTaskLine {
        @Override
        public final String getLineName() {
            return "WeeklyTaskLine";
        }

        public WeeklyTaskLine(TaskConfig config) {
            super(config);
        }
    }

    public final void refreshDailyTasks() {
        // The tab's tag shows whether any daily task is claimable.
        dailyTabButton.setTagVisible(TaskManager.getInstance().hasClaimable("daily"));
        dailyTable.clear();
        // Copied so that sorting reorders only this list, not TaskManager's dailyConfigs.
        ArrayList arrayList = new ArrayList(TaskManager.getInstance().dailyConfigs);
        Collections.sort(arrayList, new DailyTaskComparator(TaskManager.getInstance().progressById));
        if (!arrayList.isEmpty()) {
            float rowHeight = 0f;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                DailyTaskLine dailyTaskLine = new DailyTaskLine((TaskConfig) it.next());
                rowHeight += dailyTaskLine.getHeight();
                dailyTable.row();
                dailyTable.add(dailyTaskLine);
            }
            // pad the list so it fills the scroll area
            if (rowHeight < dailyScroll.getHeight()) {
                dailyTable.row();
                Group group = new Group();
                group.setSize(400f, dailyScroll.getHeight() - rowHeight);
                dailyTable.add(group);
            }
        }
    }

    public final void refreshWeeklyTasks() {
        // Follows the same flow as refreshDailyTasks, using the weekly configs, comparator and
        // line layout.
        weeklyTabButton.setTagVisible(TaskManager.getInstance().hasClaimable("weekly"));
        weeklyTable.clear();
        ArrayList arrayList = new ArrayList(TaskManager.getInstance().weeklyConfigs);
        Collections.sort(arrayList, new WeeklyTaskComparator(TaskManager.getInstance().progressById));
        if (!arrayList.isEmpty()) {
            float rowHeight = 0f;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                WeeklyTaskLine weeklyTaskLine = new WeeklyTaskLine((TaskConfig) it.next());
                rowHeight += weeklyTaskLine.getHeight();
                weeklyTable.row();
                weeklyTable.add(weeklyTaskLine);
            }
            // pad the list so it fills the scroll area
            if (rowHeight < weeklyScroll.getHeight()) {
                weeklyTable.row();
                Group group = new Group();
                group.setSize(400f, weeklyScroll.getHeight() - rowHeight);
                weeklyTable.add(group);
            }
        }
    }
}
