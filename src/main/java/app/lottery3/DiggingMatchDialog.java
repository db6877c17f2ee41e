/*
 * Shows the opponent picked for a dig. With a preset targetNews, it builds that user and reveals
 * it after one second. Otherwise it cycles head pictures every 0.15 s and animates dots after the
 * title every 0.8 s, while requesting one random user through MatchUserCallback. The callback only
 * sets matchedUser; the loop actions notice it on a later tick, the dots stopping from 1.5 s and
 * the head cycle revealing the match through showMatch from 2 s. views, headPics and baseTitle
 * must be set before initUI runs.
 */
package app.lottery3;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.android.billingclient.api.StepEndRunnable;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.google.android.gms.internal.ads.vp;

import java.util.ArrayList;

import app.api.ApiConfig;
import app.media.AudioManager;
import app.daily.HeadImageHelper;
import game.merge.RankedEntry;

/**
 * 掘金匹配用户
 */
public final class DiggingMatchDialog extends EUIDialog {
    public static final int INITIAL_RETRY = 0;
    public RankedEntry targetNews;
    public Runnable doneCallback;
    public int dotsTick;//点的序号
    public int headIndex;
    public String dotsText;//0,.,..,...
    public String baseTitle;
    public ArrayList headPics;
    public vp views;
    /**
     * Seconds since the dialog started acting, summed in act. The loop actions compare it with 1.5
     * and 2, so even an instant reply leaves the search animation running for a while.
     */
    public float elapsed;//已经流失的时长
    /**
     * Number of searches retried so far; MatchUserCallback reads and increments it.
     */
    public int retryCount;

    public SocializeUser matchedUser;

    @Override
    public final void initUI() {
        views.a = (Label) findActor("lblName");
        views.b = (Label) findActor("titleLabel");

        views.c = (Group) findActor("headGroup");
        views.d = (Group) findActor("nameGroup");

        views.f = (Image) findActor("imgHead");

        //如果targetNews不空，就直接显示该用户
        if (targetNews != null) {
            ((Label) views.b).setVisible(false);
            matchedUser = new SocializeUser();
            matchedUser.setHeadPicFileName(targetNews.label);
            matchedUser.setDisplayName(targetNews.name);

            addAction(Actions.delay(1, Actions.run(new Runnable() {
                @Override
                public void run() {
                    //显示真正的用户
                    showMatch(DiggingMatchDialog.this, matchedUser);
                }
            })));

        } else {
            ((Group) views.d).setVisible(false);

            ((Image) views.f).addAction(new HeadPicCycleAction());

            //点点点的动画
            ((Label) views.b).addAction(new NameDotsAction());

            //搜索用户
            int minOnlineSeconds = MathUtils.random(0, 1000);
            ApiConfig.userService.findRandomUsers(1, minOnlineSeconds, new MatchUserCallback(this));
        }
    }

    /**
     * Stores the user, fills in head and name and pops both groups; the StepEndRunnable runs 0.9 s
     * later.
     */
    public static void showMatch(DiggingMatchDialog me, SocializeUser data) {
        me.matchedUser = data;
        String headPicFileName = me.matchedUser.getHeadPicFileName();
        HeadImageHelper.setHeadImage(headPicFileName, (Image) me.views.f);

        ((Label) me.views.a).setText(me.matchedUser.getDisplayName());
        ((Group) me.views.d).setVisible(true);
        ((Group) me.views.d).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));

        ((Group) me.views.c).addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.2f), Actions.delay(0.5f),
                Actions.run(new StepEndRunnable(8, me))
        ));
    }

    public static void closeDialog(DiggingMatchDialog me) {
        me.hide(me.closeCallback);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/lottery/digging_matching_dialog.xml";
    }

    public final class HeadPicCycleAction extends TimeLoopAction {
        public HeadPicCycleAction() {
            super(0.15f);
        }

        @Override
        public final void loopCall() {
            AudioManager.playSound("merge/sound.produce");
            // headIndex wraps over headPics by modulo, so the list must not be empty; for example,
            // index 7 with 5 pictures shows picture 2.
            headIndex++;
            HeadImageHelper.setHeadImage((String) headPics.get(headIndex % headPics.size()), (Image) views.f);
            // The reveal needs both a matched user and 2 s of elapsed time. It happens on the
            // first tick after the later of the two.
            if (matchedUser != null && elapsed >= 2) {
                setLoopDone(true);
                showMatch(DiggingMatchDialog.this, matchedUser);
            }
        }
    }

    public final class NameDotsAction extends TimeLoopAction {
        public NameDotsAction() {
            super(0.8f);
        }

        @Override
        public final void loopCall() {
            if (matchedUser != null && elapsed >= 1.5f) {
                ((Label) views.b).setVisible(false);
                setLoopDone(true);
                return;
            }

            dotsTick++;
            // Ticks 1, 2, 3 and 4 give one, two and three dots and then none, and the pattern
            // repeats.
            switch (dotsTick % 4) {
                case 0:
                    dotsText = "";
                    break;
                case 1:
                    dotsText = ".";
                    break;
                case 2:
                    dotsText = "..";
                    break;
                case 3:
                    dotsText = "...";
                    break;
            }
            ((Label) views.b).setText(baseTitle + dotsText);
        }
    }
}
