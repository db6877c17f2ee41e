/*
 * Runs the party page: a 32-slot grid with the local player in slot 0, a matching mode started by
 * start1, and entries to the pk and dash modes that depend on the player's level. bindUI fills the
 * ui fields from the layout, so it must run before initUI, bindListeners, show and act, which all
 * use those fields. Starting a match trims entries to the local player and asks the user service
 * for 32 random users. Each frame, act shows the count of entries, and once 32 are present while
 * matching, it launches the pk game a second later with the slots' data.
 */
package app.shop;

import cn.lorrolix.frame.VMap;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.battle.ActorLayout;
import app.context.GameSettings;
import app.dash.DashManager;
import app.levels.LevelRegistry;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.api.ApiConfig;
import app.param.AppHelper;
import app.rank.RankEntry;
import app.rank.view.PartyPageViews;
import app.resources.LocalizedStrings;
import app.event.ActorEventUtils;
import app.ui.effect.EffectLauncher;
import rank.MyPlayerHead;
import rank.PlayerHeadActor;

public final class PartyPage extends BasePanel {
    public static final int defaultFlag = 0;
    /**
     * True while a match is being filled; act clears it when it schedules the launch.
     */
    public boolean matching;
    public int matchCount;
    public MainScreen mainScreen;
    public int selectedIndex;
    public String subtitle;
    public String titleText;
    public PartyPageViews ui = new PartyPageViews();
    /**
     * Always 32 head actors, with the local player's head at index 0.
     */
    public ArrayList<PlayerHeadActor> slots;
    /**
     * Index 0 is the local player added in initUI; act compares the size of this list with 32.
     */
    public ArrayList<RankEntry> entries = new ArrayList<RankEntry>();

    public PartyPage(VScreen vScreen) {
        super(vScreen);
        mainScreen = (MainScreen) vScreen;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        ui.numLabel.setText(entries.size());
        if (entries.size() < 32 || !this.matching) {
            return;
        }
        // Cleared before the delay, so the frames in that second do not schedule a second launch.
        matching = false;
        addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
            @Override
            public final void run() {
                PartyPage party = PartyPage.this;
                ArrayList arrayList = new ArrayList();
                Iterator it = party.slots.iterator();
                while (it.hasNext()) {
                    // Sends the data held by the 32 slot actors, in slot order, not the entries
                    // list.
                    arrayList.add(((PlayerHeadActor) it.next()).data);
                }
                AppHelper.startPkGame(arrayList);
            }
        })));
    }

    @Override
    public final void bindListeners() {
        ui.pkRank.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                // The rank buttons both open page 1: pkRank on tab 2, dashRank on tab 3.
                mainScreen.showPage(1, new VMap().set("tab", Integer.valueOf(2)));
            }
        });
        ui.dashRank.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                mainScreen.showPage(1, new VMap().set("tab", Integer.valueOf(3)));
            }
        });
        ui.start1.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                ui.normalGroup.setVisible(false);
                ui.matchingGroup.setVisible(true);
                matching = true;
                ui.cancel.setVisible(true);
                // Keep only the local player's entry so a new match starts from an empty field.
                entries.subList(1, entries.size()).clear();
                // A random integer from 0 to 1000 inclusive goes to findRandomUsers as its second
                // argument.
                int nextInt = MathUtils.random(0, 1000);
                PartyPage party = PartyPage.this;
                ApiConfig.userService.findRandomUsers(32, nextInt, new RandomUsersCallback(party));
            }
        });
        ui.cancel.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                ui.normalGroup.setVisible(true);
                ui.matchingGroup.setVisible(false);
                // Cancel only flips the flag and the groups; entries keep what was collected until
                // the next start trims them.
                matching = false;
                ui.cancel.setVisible(false);
            }
        });
        ui.start2.addListener(new DashGameClickListener());
        ui.pkGroup.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                ActorEventUtils.play(ui.pkGroup, "common/ActorResponse");
                LevelRegistry.getInstance();
                // Once level 41 is reached, the tap only plays the sound and the response effect;
                // below it, a floating unlock message appears at the group's center on the stage.
                if (GameSettings.getInstance().settings.getLevel() >= 41) return;
                String msg = LocalizedStrings.format2("vstring/msg_unlock_level", 41);
                Vector2 screenPos = ActorUtils.getStageCenter(ui.pkGroup);
                EffectLauncher.show(2, msg, screenPos.x, screenPos.y);
            }
        });
        ui.dashGroup.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent inputEvent, float f, float f2) {
                ButtonSound.play();
                ActorEventUtils.play(ui.dashGroup, "common/ActorResponse");
                DashManager.getInstance();
                // Same pattern as the pk group, but gated by the dash unlock and naming level 31
                // in the message.
                if (DashManager.isDashUnlocked()) return;
                String msg = LocalizedStrings.format2("vstring/msg_unlock_level", 31);
                Vector2 screenPos = ActorUtils.getStageCenter(ui.dashGroup);
                EffectLauncher.show(2, msg, screenPos.x, screenPos.y);
            }
        });
    }

    @Override
    public final void bindUI() {
        // Builds the children from the XML layout first, so that the findActor lookups below can
        // find them.
        GroupCopier.copyGroupFromSource(this, "ui/page/party_page.xml");
        // A missing actor gives null, and a type that differs from the XML throws on the cast.
        PartyPageViews views = this.ui;
        Image bg = (Image) findActor("bg");
        views.allNumLabel = (Label) findActor("allNumLabel");
        views.numLabel = (Label) findActor("numLabel");
        views.lblLockInfo1 = (Label) findActor("lblLockInfo1");
        views.lblLockInfo2 = (Label) findActor("lblLockInfo2");
        views.bottomGroup = (Group) findActor("bottomGroup");
        views.centerGroup = (Group) findActor("centerGroup");
        views.dashGroup = (Group) findActor("dashGroup");
        views.dashRank = (Group) findActor("dashRank");
        Group infoGroup = (Group) findActor("infoGroup");
        views.matchingGroup = (Group) findActor("matchingGroup");
        views.normalGroup = (Group) findActor("normalGroup");
        views.pkGroup = (Group) findActor("pkGroup");
        views.pkRank = (Group) findActor("pkRank");
        views.topGroup = (Group) findActor("topGroup");
        views.userGroup = (Group) findActor("userGroup");
        views.tagNewDash = (Image) findActor("tagNewDash");
        views.cancel = (TextImageButton) findActor("cancel");
        views.start1 = (TextImageButton) findActor("start1");
        views.start2 = (TextImageButton) findActor("start2");
        views.titleLabel = (Label) findActor("titleLabel");
        // The layout's title is the text DotsAnimator puts its dots after.
        subtitle = views.titleLabel.getText().toString();
    }

    public final void refreshButtons() {
        LevelRegistry.getInstance();
        // Level 41 is also the threshold in the pkGroup listener and in lblLockInfo1's text, so
        // these must change together.
        if (GameSettings.getInstance().settings.getLevel() >= 41) {
            ui.start1.setVisible(true);
            ui.lblLockInfo1.setVisible(false);
        } else {
            ui.start1.setVisible(false);
            ui.lblLockInfo1.setVisible(true);
        }
        DashManager.getInstance();
        if (DashManager.isDashUnlocked()) {
            ui.start2.setVisible(true);
            ui.lblLockInfo2.setVisible(false);
        } else {
            ui.start2.setVisible(false);
            ui.lblLockInfo2.setVisible(true);
        }
        // The "new" tag shows while the dash feature is unlocked but not yet seen.
        boolean showNewTag = false;
        if (!GameUtils.getSettingBool("_new_features_dash", false)) {
            DashManager.getInstance();
            showNewTag = DashManager.isDashUnlocked();
        }
        ui.tagNewDash.setVisible(showNewTag);
    }

    @Override
    public final void show(Map<String, Object> map) {
        // Each show resets the page to the normal state and clears matching, then refreshes the
        // lock state to reflect the current level.
        setVisible(true);
        ui.normalGroup.setVisible(true);
        ui.matchingGroup.setVisible(false);
        ui.cancel.setVisible(false);
        this.matching = false;
        refreshButtons();
    }

    @Override
    public final void initUI() {
        int i = 0;
        ui.numLabel.setText(0);
        // The 32 here matches the slot count and the threshold in act.
        ui.allNumLabel.setText("/32");
        MyPlayerHead head = new MyPlayerHead();
        // Slot 0 is always the local player, and hasBonus is set only for this entry.
        RankEntry rankEntry = new RankEntry(GameSettings.getInstance().settings.toSocializeUser());
        rankEntry.hasBonus = true;
        head.bindData(rankEntry);
        this.entries.add(rankEntry);
        this.slots = new ArrayList<PlayerHeadActor>();
        this.slots.add(head);
        // Starts at 1 because slot 0 already holds the local player's head, giving 32 slots in
        // all.
        for (i = 1; i < 32; i++) {
            this.slots.add(new PlayerHeadActor());
        }
        Group head3 = new Group();
        Actor[] slotActors = slots.toArray(new Actor[0]);
        ActorLayout.layoutGrid(head3, 6, 0.0f, 0.0f, slotActors);
        this.ui.userGroup.addActor(head3);
        // Centered after joining userGroup, since centering is relative to the parent.
        ActorUtils.centerInParent(head3);
        // Runs DotsAnimator once per second for as long as the page exists.
        addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.run(new DotsAnimator(this)))));
        this.ui.lblLockInfo1.setText(LocalizedStrings.format2("vstring/msg_unlock_level", Integer.valueOf(41)));
        this.ui.lblLockInfo2.setText(LocalizedStrings.format2("vstring/msg_unlock_level", Integer.valueOf(31)));
        refreshButtons();
    }

    @Override
    public final void postProcessUI() {
        // Align values 2 and 4 are top and bottom, pinning these groups to the stage edges.
        ActorUtils.alignToStage(ui.topGroup, getStage(), 2);
        ActorUtils.alignToStage(ui.bottomGroup, getStage(), 4);
        Actor group = ui.centerGroup;
        float top = ui.topGroup.getY();
        float bottom = ui.bottomGroup.getY(Align.top);
        // Centers centerGroup between the top group's bottom edge and the bottom group's top edge:
        // for 900 and 300 its center goes to 600.
        group.setY((top + bottom) / 2.0f, 1);
    }
}
