/*
 * Menu bar holding five tab buttons, divider lines and a sliding selection background, all taken
 * from the "MainMenuBar" layout. The constructor wires each button to a MenuBtnClickListener,
 * which changes selected and calls setSelected. act then repositions the buttons from their
 * current widths every frame and glides bgSelect toward the selected one. refresh forwards to
 * every button so each updates its tags.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import util.ObjectSextet;
import com.google.common.collect.AppUtils;

import app.media.GroupCopier;
import app.resource.Refreshable;

public final class MainMenuBar extends Group implements Refreshable {
    /**
     * a holds btnsGroup, b the selection background and c to f the four divider lines.
     */
    public final ObjectSextet parts;
    public final MainMenuBtn btns[];
    public final Actor lines[];
    public MainMenuBtn selected;

    public MainMenuBar() {
        parts = new ObjectSextet();
        GroupCopier.copyGroup(this, "MainMenuBar");
        parts.a = (Group) findActor("btnsGroup");
        Image image = (Image) findActor("bg");
        parts.b = (Image) findActor("bgSelect");
        parts.c = (Image) findActor("line1");
        parts.d = (Image) findActor("line2");
        parts.e = (Image) findActor("line3");
        parts.f = (Image) findActor("line4");
        // Array order fixes the left-to-right layout order and matches the index stored by addBtn.
        btns = new MainMenuBtn[5];
        ShopMenuBtn shopmenubtn = new ShopMenuBtn("btnShop", "vstring/menu_shop");
        addBtn(shopmenubtn, 0, "btnShop");
        btns[0] = shopmenubtn;
        RankMenuBtn rankmenubtn = new RankMenuBtn("btnLeaderboard", "vstring/menu_rank");
        addBtn(rankmenubtn, 1, "btnRank");
        btns[1] = rankmenubtn;
        HomeMenuBtn homemenubtn = new HomeMenuBtn("btnHome", "vstring/menu_home");
        addBtn(homemenubtn, 2, "btnHome");
        btns[2] = homemenubtn;
        DailyMenuBtn dailymenubtn = new DailyMenuBtn("btnDailyChallenge", "vstring/menu_daily");
        addBtn(dailymenubtn, 3, "btnDaily");
        btns[3] = dailymenubtn;
        PartyMenuBtn partymenubtn = new PartyMenuBtn("btnParty", "vstring/menu_party");
        addBtn(partymenubtn, 4, "btnParty");
        btns[4] = partymenubtn;
        lines = new Actor[4];
        lines[0] = (Image) parts.c;
        lines[1] = (Image) parts.d;
        lines[2] = (Image) parts.e;
        lines[3] = (Image) parts.f;
        // Home starts selected; act(1F) runs its 0.1 s actions to the end at once, so it appears
        // fully expanded from the first frame.
        selected = btns[2];
        selected.setSelected(true);
        selected.act(1F);
    }

    @Override
    public final void act(float f) {
        super.act(f);
        // lay out the buttons side by side with a divider line after each but the last
        Object obj = btns[0];
        ((Actor) (obj)).setX(0.0F);
        Object obj2 = lines[0];
        Object obj1 = btns[0];
        ((Actor) (obj2)).setX(((Actor) (obj1)).getRight(), 1);
        for (int i = 1; i < btns.length; i++) {
            obj1 = btns[i];
            ((Actor) (obj1)).setX(((Actor) (obj)).getRight());
            if (i < btns.length - 1)
                lines[i].setX(((Actor) (obj1)).getRight(), 1);
            obj = obj1;
        }

        // slide the selection background towards the selected button without overshooting
        float x = selected.getX();
        float f1 = x - ((Image) (parts.b)).getX();
        if (f1 != 0.0F) {
            // Speed is 1000 px per second: at f = 0.016 and a 300 px gap, the background moves 16
            // px this frame.
            float f2 = Math.signum(f1) * (f * 1000F);
            ((Image) (parts.b)).moveBy(f2, 0.0F);
            // The move is clamped to x when the step would pass it, for example a 16 px step
            // across a 10 px gap.
            if (f2 > 0.0F && ((Image) (parts.b)).getX() > x)
                ((Image) (parts.b)).setX(x);
            else
                if (f2 < 0.0F && ((Image) (parts.b)).getX() < x)
                    ((Image) (parts.b)).setX(x);
        }

    }

    @Override
    public final void refresh() {
        for (int i = 0; i < btns.length; i++)
            btns[i].refresh();

    }

    /**
     * Adds the button to btnsGroup, stores its index as the user object, and sets the name only
     * when AppUtils.isNotEmpty accepts s.
     */
    public final void addBtn(MainMenuBtn mainMenuBtn, int i, String s) {
        ((Group) parts.a).addActor((Actor)mainMenuBtn);
        mainMenuBtn.setUserObject(Integer.valueOf(i));
        mainMenuBtn.addListener(new MenuBtnClickListener(this, mainMenuBtn));
        if (AppUtils.isNotEmpty(s))
            mainMenuBtn.setName(s);
    }
}
