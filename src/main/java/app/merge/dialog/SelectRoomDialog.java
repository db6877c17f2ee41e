/*
 * Builds a chapter-selection dialog. initUI fills a vertical scroll pane with a "coming soon"
 * panel for chapter 21, then a tile for each chapter from 20 down to 1, showing its thumbnail,
 * finished, current or locked state and a pulsing reminder badge. postProcessUI anchors the close
 * button and the top and bottom groups to the stage, then fits the scrolling area between them.
 * afterShow scrolls so the chapter in chapterOffset sits mid-view, using the itemHeight recorded
 * by initUI. Because of that, initUI and postProcessUI must run before afterShow, and the ui and
 * stage fields must be set before they are used.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

import app.rank.view.ShopButtonHolder;
import app.shop.MainPage;
import app.producer.ShellPanel;
import app.producer.LevelTag;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.resources.LocalizedStrings;
import app.battle.MergeHelper;
import app.level.MergeLevelResources;
import app.asset.AssetCache;
import app.ui.listeners.LevelMapClickListener;

public final class SelectRoomDialog extends EUIDialog {
    public int chapterOffset;
    public MainPage view;
    public float itemHeight;
    public ScrollPane scrollPane;
    public ShopButtonHolder ui;
    public Stage stage;
    @Override
    public void initUI() {
        ui.maskPanel = (Group) findActor("bottomGroup");
        ui.startScreenUI = (Group) findActor("contentGroup");
        ui.topGroup = (Group) findActor("topGroup");
        ui.startButton = (IconTextImageButton) findActor("btnReceiveAll");
        Image bg = (Image) findActor("bg");
        ui.closeButton = (ImageButton) findActor("close");

        // Horizontal scrolling is disabled and smooth scrolling is off, so the setScrollY in
        // afterShow jumps straight to its target.
        Table table = new Table();
        scrollPane = new ScrollPane(table);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSmoothScrolling(false);
        ((Group) ui.startScreenUI).addActor(scrollPane);

        ShellPanel roomMinimapCominSoon = new ShellPanel();
        GroupCopier.copyGroup(roomMinimapCominSoon, "roomMinimapCominSoon");
        Label lblNumber = (Label) roomMinimapCominSoon.findActor("lblNumber");
        Group lockGroup = (Group) roomMinimapCominSoon.findActor("lockGroup");
        Group nameGroup = (Group) roomMinimapCominSoon.findActor("nameGroup");
        Image lock = (Image) roomMinimapCominSoon.findActor("lock");
        // The placeholder's chapter number is fixed at 21, one past the last real tile built
        // below.
        lblNumber.setText(LocalizedStrings.get("vstring/menu_chapter") + " " + 21);

        table.row();
        table.add(roomMinimapCominSoon);

        // Counting down puts the newest chapter at the top, so row k from the top holds chapter 21
        // - k, with the placeholder in row 0; afterShow's scroll math depends on this order.
        for (int i = 20; i > 0; --i) {
            LevelTag roomMinimap = new LevelTag();
            roomMinimap.level = i;
            MergeLevelResources roomState = MergeHelper.getInstance().getRoomState(i);

            GroupCopier.copyGroup(roomMinimap, "roomMinimap");
            Label lblCash = (Label) roomMinimap.findActor("lblCash");
            Label lblNumber2 = (Label) roomMinimap.findActor("lblNumber");
            Group bgFinished = (Group) roomMinimap.findActor("bgFinished");
            Group bgGroup = (Group) roomMinimap.findActor("bgGroup");
            Group bgNormal = (Group) roomMinimap.findActor("bgNormal");
            Group lockGroup2 = (Group) roomMinimap.findActor("lockGroup");
            Group openGroup = (Group) roomMinimap.findActor("openGroup");
            Group remindGroup = (Group) roomMinimap.findActor("remindGroup");
            Image bg2 = (Image) roomMinimap.findActor("bg");
            Image direct = (Image) roomMinimap.findActor("direct");
            Image iconCash = (Image) roomMinimap.findActor("iconCash");
            Image iconNew = (Image) roomMinimap.findActor("iconNew");
            Image iconRepair = (Image) roomMinimap.findActor("iconRepair");
            Image lock2 = (Image) roomMinimap.findActor("lock");
            Image ok = (Image) roomMinimap.findActor("ok");
            Image roomImg = (Image) roomMinimap.findActor("roomImg");
            TextImageButton btnView = (TextImageButton) roomMinimap.findActor("btnView");

            AssetCache assetCache = AssetCache.getInstance();
            String imgPath = "mergeThumbnail/island" + i;
            roomImg.setDrawable(assetCache.textureCache.getDrawable(imgPath));
            lblNumber2.setText(LocalizedStrings.get("vstring/menu_chapter") + " " + i);
            // Chapters below the current room show as finished, the current one as open without a
            // tick, and later ones as locked. For example, with current room 5, chapter 3 shows
            // bgFinished and ok, chapter 5 shows bgNormal without ok, and chapter 7 shows the lock
            // and a grey thumbnail.
            int completedLevelsCount = MergeHelper.getCurrentRoom();
            bgNormal.setVisible(false);
            bgFinished.setVisible(false);
            if (i <= completedLevelsCount) {
                openGroup.setVisible(true);
                lockGroup2.setVisible(false);
                if (i < completedLevelsCount) {
                    bgFinished.setVisible(true);
                    ok.setVisible(true);
                } else {
                    bgNormal.setVisible(true);
                    ok.setVisible(false);
                }
            } else {
                bgNormal.setVisible(true);
                openGroup.setVisible(false);
                lockGroup2.setVisible(true);
                roomImg.setColor(Color.GRAY);
            }
            // The pulse loops on every tile, but the badge stays hidden unless one of the checks
            // below shows it.
            remindGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1), Actions.scaleTo(1, 1, 1))));
            remindGroup.setVisible(false);
            // Repair takes priority: damage or a non-empty label shows the repair icon, and
            // pending cash only shows the cash icon when neither is true.
            if (roomState.renderer.getDamageCount(i) > 0 || AppUtils.isNotEmpty(roomState.label.value)) {
                remindGroup.setVisible(true);
                iconRepair.setVisible(true);
                iconCash.setVisible(false);
            } else if (roomState.pending.value) {
                remindGroup.setVisible(true);
                iconRepair.setVisible(false);
                iconCash.setVisible(true);
            }

            table.row();
            table.add(roomMinimap);
            roomMinimap.addListener(new LevelMapClickListener(this, roomMinimap, 1));
            // Overwritten on each pass; every tile comes from the same template, so the last
            // height stands for each row, and afterShow treats the placeholder as that height too.
            itemHeight = roomMinimap.getHeight();
        }
    }

    @Override
    public void postProcessUI() {
        ImageButton closeButton = (ImageButton) ui.closeButton;
        ActorUtils.alignToStage(closeButton, stage, 10);
        ActorUtils.alignToStage((Group) ui.topGroup, stage, 2);
        ActorUtils.alignToStage((Group) ui.maskPanel, stage, 4);
        ((Group) ui.startScreenUI).setHeight(((Group) ui.topGroup).getY() - ((Group) ui.maskPanel).getY(Align.top));
        ((Group) ui.startScreenUI).setY(((Group) ui.maskPanel).getY(Align.top));
        scrollPane.setSize(((Group) ui.startScreenUI).getWidth(), ((Group) ui.startScreenUI).getHeight());
    }

    @Override
    public void bindListeners() {
        ((IconTextImageButton) ui.startButton).addListener(new EmptyClickListener());
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/select_room_dialog.xml";
    }

    @Override
    public void hide(Runnable closeCallback) {
        // Removes the dialog at once with no fade, then runs the callback only when one is given.
        remove();
        if (closeCallback != null) {
            closeCallback.run();
        }
    }

    @Override
    public void show() {
        // Starts fully transparent and fades in over 0.2 seconds.
        setColor(Color.CLEAR);
        addAction(Actions.alpha(1, 0.2f));
    }

    @Override
    public void afterShow() {
        // An offset of 0 is treated as chapter 1.
        if (chapterOffset == 0) {
            chapterOffset = 1;
        }
        // Chapter c's tile centre lies (21 - c + 0.5) item heights below the top, and half the
        // viewport is subtracted to centre it. For example, with c = 1, itemHeight 200 and
        // viewport 800, the result is 20.5 × 200 − 400 = 3700.
        float scrollY = (21.5f - chapterOffset) * itemHeight - scrollPane.getHeight() / 2.0f;
        // The scroll is deferred to a later frame so the pane has been laid out, because
        // setScrollY clamps to the pane's scroll limit. updateVisualScroll then snaps the view
        // there instead of gliding.
        scrollPane.addAction(Actions.delay(0.01f, Actions.run(new Runnable() {
            @Override
            public void run() {
                scrollPane.setScrollY(scrollY);
                scrollPane.updateVisualScroll();
            }
        })));
    }
}
