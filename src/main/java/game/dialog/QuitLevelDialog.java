/*
 * An animated confirmation shown when leaving a level that lists what the player would lose.
 * initUI binds LostItemView's actors, then builds one count group per applicable loss from the
 * GameState given to the constructor: cash cost, daily ticket, win streak, passes and chips. It
 * lays them out according to how many there are and centers the result in the view's item group.
 * The quit button hides the dialog with quitCallback, and the close button with closeCallback.
 */
package game.dialog;

import app.booster.ui.WinStreak;

import app.audio.ButtonSound;
import app.booster.ui.ItemCountGroup;
import app.booster.ui.ItemCountGroupOne;
import app.booster.ui.ItemCountGroupThree;
import app.booster.ui.ItemCountGroupTwo;
import app.booster.ui.LostItemDailyTicketCount;
import app.booster.ui.ProgressItemCountGroup;
import app.battle.ActorLayout;
import app.media.ActorUtils;
import app.dialog.AnimatedDialog;
import game.GameState;
import app.lostitem.LostItemView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;

public final class QuitLevelDialog extends AnimatedDialog {
    public final GameState levelRecord;
    public Runnable quitCallback;
    public final LostItemView lostItemView = new LostItemView();

    public QuitLevelDialog(GameState levelRecord) {
        super(true);
        this.levelRecord = levelRecord;
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/game/quit_level_dialog.xml";
    }

    @Override
    public void initUI() {
        // bindViews must run first, because itemGroup, quitButton and closeButton, used later, are
        // set by it.
        lostItemView.bindViews(this);
        ArrayList<ItemCountGroup> items = new ArrayList<ItemCountGroup>();
        GameState record = levelRecord;
        // The cash entry appears only when the record's cost is positive; a cost of zero or less
        // adds nothing.
        if (record.cost > 0) {
            ItemCountGroup cash = new ItemCountGroupOne("LostItemCash", record.cost);
            cash.load();
            items.add(cash);
        }
        if (record.levelInfo != null) {
            ItemCountGroup daily = new LostItemDailyTicketCount();
            daily.load();
            items.add(daily);
        }
        // The daily ticket and the win-streak entry exclude each other: the ticket needs levelInfo
        // to be non-null, while the streak needs it to be null and a streak above zero.
        if (WinStreak.isUnlocked() && WinStreak.streak() > 0 && record.levelInfo == null) {
            ItemCountGroup progress = new ProgressItemCountGroup();
            progress.itemName = "LostItemWinStreak";
            progress.count = WinStreak.streak();
            progress.load();
            items.add(progress);
        }
        // Passes and chips come from the level configuration and, like cash, are skipped unless
        // their count is above zero.
        if (record.levelConfig.passes > 0) {
            ItemCountGroup pass = new ItemCountGroupThree("LostItemPass", record.levelConfig.passes);
            pass.load();
            items.add(pass);
        }
        if (record.levelConfig.chips > 0) {
            ItemCountGroup chips = new ItemCountGroupTwo("LostItemChips", record.levelConfig.chips);
            chips.load();
            items.add(chips);
        }
        Group group = new Group();
        // Layout depends on the count. More than four entries use layoutGrid with 3 and 30,
        // exactly four use layoutGrid with 2 and 50, and zero to three are placed by arrange
        // with 30.
        if (items.size() > 4) {
            Actor[] itemArray = items.toArray(new Actor[0]);
            ActorLayout.layoutGrid(group, 3, 30.0F, 0.0F, itemArray);
        } else if (items.size() == 4) {
            Actor[] itemArray = items.toArray(new Actor[0]);
            ActorLayout.layoutGrid(group, 2, 50.0F, 0.0F, itemArray);
        } else {
            Actor[] itemArray = items.toArray(new Actor[0]);
            ActorLayout.arrange(group, 30.0F, itemArray);
        }
        Group layoutParent = lostItemView.itemGroup;
        layoutParent.addActor(group);
        // The group is added to itemGroup before centerInParent is called, so it already has a
        // parent when it is centered.
        ActorUtils.centerInParent(group);
    }

    @Override
    public void bindListeners() {
        LostItemView view = lostItemView;
        view.quitButton.addListener(new ClickListener() {
            public void clicked (InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(quitCallback);
            }
        });
        view.closeButton.addListener(new ClickListener() {
            public void clicked (InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(closeCallback);
            }
        });
    }
}
