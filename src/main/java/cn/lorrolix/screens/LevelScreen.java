/*
 * Shows a scrollable grid of numbered level buttons and opens the tapped level. initScreenUIs
 * binds the layout XML, locates the title, content group and back button, then builds one
 * LevelHead per level and scrolls to a target level. Subclasses change the count, title and
 * destination by overriding getLevels, initTitle and goLevel. The scroll target comes from
 * setContextMap's positionLevel when positive, otherwise from the saved count of passed levels.
 */
package cn.lorrolix.screens;

import app.context.GameSettings;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.rank.view.LevelHeadUI;
import app.rank.view.LevelScreenUI;

import app.audio.ButtonSound;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.GroupCopier;
import app.media.ActorUtils;

import app.param.AppHelper;

import app.battle.ActorLayout;

public class LevelScreen extends VScreen {

    /**
     * The channel values are divided by 255 to get the 0 to 1 floats Color expects; every head's
     * selection background gets this tint.
     */
    Color color = new Color(56 * 1f / 255, 193 * 1f / 255, 118 * 1f / 255, 1f);
    Group contentGroup;
    ScrollPane pane;
    LevelScreenUI ui = new LevelScreenUI();
    List<LevelHead> headList = new ArrayList<LevelHead>();

    /**
     * Stays 0 unless setContextMap supplies a value, and 0 makes positionY fall back to the saved
     * progress.
     */
    int positionLevel;

    public final static String key_positionLevel = "positionLevel";


    public LevelScreen(VGame game) {
        super(game);
    }

    @Override
    public void bindListeners() {
        ui.back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                goBack();
            }
        });
    }

    public void goBack() {
        GameHolder.get().goScreen(MainScreen.class);
    }

    public int getLevels() {
        return 1580;
    }

    /**
     * The listener captures the head, so each button opens its own level number.
     */
    private void addListener(LevelHead head) {
        head.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                goLevel(head.level);
            }
        });
    }

    public void goLevel(int level) {
        AppHelper.openLevel(level);
    }


    public void initLevels() {
        int levels = getLevels();
        // Heads are numbered from 1 to getLevels() inclusive, and each is named "level" + number
        // in its constructor, which positionY later relies on to find it.
        for (int i = 1; i <= levels; i++) {
            LevelHead head = new LevelHead(i);
            headList.add(head);
            head.setBgColor(color);
            addListener(head);
        }
        
        Group group = contentGroup = new Group();
        ActorLayout.layoutGrid(contentGroup, 10, 0, 0, headList.toArray(new Actor[0]));

        // The pane takes the grid's width as it stands after layoutGrid and the height of the XML
        // content group, so the grid scrolls within that area.
        pane = new ScrollPane(group);
        pane.setSize(group.getWidth(), ui.contentGroup.getHeight());
        ui.contentGroup.addActor(pane);
        ActorUtils.centerInParent(pane);
    }

    @Override
    public void initProperties() {
        // initLevels only appends to headList, so it is emptied here; otherwise a second
        // initialization would lay out the old heads along with the new ones.
        headList.clear();
    }

    @Override
    public void initScreenUIs() {
    	bindUI("ui/screen/level_screen.xml");
    	
        Group root = stage.getRoot();
        ui.title = (Label) root.findActor("title");
        ui.contentGroup = (Group) root.findActor("contentGroup");
        ui.back = (ImageButton) root.findActor("back");

        // Order matters: initLevels needs ui.contentGroup found above, and positionY needs the
        // pane and contentGroup that initLevels creates.
        initTitle();
        initLevels();
        positionY();
    }

    public void initTitle() {
        ui.title.setText("Domino Levels");
    }

    private void positionY() {
        int currentLevel = GameSettings.getInstance().settings.passLevels.value;
        int level = positionLevel;
        if (level <= 0) {
            // With no requested level, the next unplayed level is targeted and capped at the fixed
            // 1580, not getLevels(): 1580 passed levels gives 1581, capped to 1580.
            level = currentLevel + 1;
            int max = 1580;
            if (level > max) {
                level = max;
            }
        }
        Actor actor = contentGroup.findActor("level" + level);

        Vector2 pos = new Vector2(0,0);
        // When no head carries the chosen name, the scroll target is computed from (0, 0).
        if (actor != null) {
            pos = actor.localToAscendantCoordinates(contentGroup, pos);
        }

        // Puts the head about 100 units above the vertical centre of the stage: with pos.y 500 and
        // stage height 1280, toY = 500 - 640 + 100 = -40.
        float toY = pos.y - stage.getHeight() / 2 + 100;

        final float dY=toY;
        // The scroll goes through the pane's action queue after 0.05 seconds, so it runs during a
        // later frame's update rather than inside screen setup.
        pane.addAction(Actions.delay(.05f,Actions.run(new Runnable() {
            @Override
            public void run() {
                pane.scrollTo(0, dY, stage.getWidth(), stage.getHeight());
            }
        })));
    }

    @Override
    public void setContextMap(Map<String, Object> contextMap) {
        if (contextMap == null) {
            return;
        }

        if (contextMap.containsKey(key_positionLevel)) {
            // Only a present key changes positionLevel; the 1 is the fallback handed to
            // getIntOrDefault for that key.
            this.positionLevel = AppHelper.getIntOrDefault(key_positionLevel, contextMap, 1);
        }
    }

    /**
     * Each button is built from a copy of the "levelHead" template group, then its number label
     * and background are located by actor name.
     */
    public class LevelHead extends Group {

        LevelHeadUI ui = new LevelHeadUI();
        int level;

        public LevelHead(int level) {
            this.level = level;
            bindUI();
            initUI();
            setName("level" + level);
        }

        private void bindUI() {
            GroupCopier.copyGroup(this, "levelHead");
        }

        private void initUI() {
            ui.numLabel = (Label) findActor("numLabel");
            ui.currSelectBg = (Image) findActor("currSelectBg");
            ui.numLabel.setText(level);
        }

        public void setBgColor(Color color) {
            ui.currSelectBg.setColor(color);
        }
    }
}
