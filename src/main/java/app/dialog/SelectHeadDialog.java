/*
 * Lets the player pick an avatar from GameUser.headCodes. initProperties remembers the current
 * head name. initUI fills headActors with one 90x90 image per code, each named after its code, and
 * lays them out in a vertical scroll pane. Tapping a head records selectedHeadName and moves the
 * ok marker onto it. The confirm button saves a changed choice locally, sends it to the server
 * when the user has an id, and hides the dialog with onClose.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.battle.ActorLayout;
import app.context.GameSettings;
import app.media.ActorUtils;
import app.media.LogUtil;
import app.api.ApiConfig;
import app.rank.model.GameUser;
import app.rank.view.DialogViews;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import preferences.StringPreference;

import java.util.ArrayList;

public final class SelectHeadDialog extends EUIDialog {
    public final DialogViews ui = new DialogViews();
    public ArrayList headActors;
    /**
     * Head name at open time; confirming while the selection still equals it skips saving.
     */
    public String originalHeadName;
    /**
     * Set by a head tap to that actor's name, i.e. its head code; it stays null until the first
     * tap.
     */
    public String selectedHeadName;
    /**
     * Handed to hide when confirm is tapped.
     */
    public Runnable onClose;
    public GameUser user;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/select_head_dialog.xml";
    }

    public SelectHeadDialog() {
        super(true);
    }

    @Override
    public final void initProperties() {
        // initUI adds to this list, so initProperties has to run before it.
        this.headActors = new ArrayList();
        this.user = GameSettings.getInstance().settings;
        this.originalHeadName = this.user.headPicFileName.value;
    }

    @Override
    public final void initUI() {
        this.ui.content = (Group) findActor("contentGroup");
        this.ui.image = (Image) findActor("ok");
        ImageButton close = (ImageButton) findActor("close");
        this.ui.extra = (TextImageButton) findActor("confirm");
        ArrayList rewards = GameUser.headCodes;
        Group content = new Group();
        for (Object reward :rewards) {
            AssetCache cache = AssetCache.getInstance();
            // The texture path is "common/" plus the code. The code also becomes the actor name so
            // a tap can find the head again with findActor.
            String path = "common/" + (String)reward;
            Actor head = cache.textureCache.createImage(path);
            head.setSize(90, 90);
            head.setName((String)reward);
            this.headActors.add(head);
        }
        ActorLayout.layoutGrid(content, 5, 15, 30, (Actor[]) this.headActors.toArray(new Actor[0]));
        ScrollPane scrollPane = new ScrollPane(content);
        // The pane is as wide as the grid and as tall as contentGroup. Horizontal scrolling is
        // disabled, leaving only vertical scrolling.
        scrollPane.setSize(content.getWidth(), ((Group) this.ui.content).getHeight());
        scrollPane.setScrollingDisabled(true,false);
        ((Group) this.ui.content).addActor(scrollPane);
        ActorUtils.centerInParent(scrollPane);
    }

    @Override
    public final void bindListeners() {
        ((TextImageButton) this.ui.extra).addListener(new ClickListener() { 
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // Null means no head was tapped, and an equal name means nothing changed; both
                // skip the save and only close the dialog.
                if (selectedHeadName != null && !selectedHeadName.equals(originalHeadName)) {
                    user.headPicFileName.setValue(selectedHeadName);
                    GameSettings.getInstance().settings.saveUser();
                    // Only a positive server user id triggers the remote update; otherwise the
                    // change is kept locally.
                    if (GameSettings.getInstance().settings.userId.value > 0) {
                        GameSettings gameSettings = GameSettings.getInstance();
                        // The outgoing SocializeUser carries just the id and the new head file
                        // name.
                        SocializeUser socializeUser = new SocializeUser();
                        GameUser currentUser = gameSettings.settings;
                        socializeUser.setId(currentUser.userId.value);
                        StringPreference headPic = currentUser.headPicFileName;
                        socializeUser.setHeadPicFileName(headPic.value);
                        ApiConfig.userService.updateUser(socializeUser, null);
                        LogUtil.logDebug("submitHeadImage() - headName=" + headPic.value);
                    }
                }
                SelectHeadDialog.this.hide(onClose);
            }
        });
        for (Actor head : (ArrayList<Actor>) headActors) {
            head.addListener(new ClickListener() { 
                @Override
                public final void clicked(InputEvent event, float x, float y) {
                    ButtonSound.play();
                    selectedHeadName = head.getName();
                    if (selectedHeadName != null) {
                        // Each head actor is named after its code, so this lookup finds the tapped
                        // head. The marker is placed 40 to the right of and 5 below that head's
                        // origin, in dialog coordinates.
                        Actor actor = findActor(selectedHeadName);
                        if (actor != null) {
                            ui.image.setVisible(true);
                            Vector2 point = actor.localToAscendantCoordinates(SelectHeadDialog.this, new Vector2(0.0f, 0.0f));
                            ui.image.setPosition(point.x + 40.0f, point.y - 5.0f);
                        }
                    }
                }
            });
        }
    }
}
