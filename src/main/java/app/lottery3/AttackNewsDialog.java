/*
 * Shows the player's attack messages in a vertical scroll pane and lets them be cleared. initUI
 * puts a ScrollPane inside the content group and fills it through refreshList, which builds one
 * AttackNewsLine per entry from MergeHelper's sorted messages. Each line copies the MsgLine
 * template, sets its icon and tint from the entry's level, and opens a detail dialog on click.
 * That detail dialog's close callback calls refreshList again. The delete button writes false to
 * every preference whose key starts with merge_msg_ and then rebuilds the list.
 */
package app.lottery3;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import util.ObjectTriple;
import com.google.common.collect.AppUtils;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.battle.MergeHelper;
import app.daily.HeadImageHelper;
import app.daily.NumberFormatter;
import app.media.ActorUtils;
import app.media.GroupCopier;
import storage.PreferenceStore;
import app.resources.LocalizedStrings;
import app.time.TimeUtil;
import game.merge.RankedEntry;

import java.util.ArrayList;
import java.util.Set;

/**遭到攻击消息*/
public final class AttackNewsDialog extends EUIDialog {
    /**
     * Icon background tints: shield for level 1, cannon for level 2 and shovel for level 3. The
     * grey handled tint replaces any of them when an entry's visible flag is set.
     */
    public static final Color shieldColor=ActorUtils.parseColor("172,112,251,1");
    public static final Color cannonColor=ActorUtils.parseColor("251,135,112,1");
    public static final Color shovelColor=ActorUtils.parseColor("112,251,177,1");
    public static final Color handledColor=ActorUtils.parseColor("193,196,194,1");

    /**
     * Slot a holds the content group that hosts the scroll pane, b the delete button and c the
     * empty-list label. initUI fills them, so bindListeners and refreshList need it to have run
     * first.
     */
    public final ObjectTriple newsViews=new ObjectTriple();
    public final ArrayList<AttackNewsLine> lines= new ArrayList<>();
    public ScrollPane scrollPane;
    public Table table;

    @Override
    public final void initUI() {
        newsViews.a =(Group)findActor("contentGroup");
        Group titleGroup=(Group)findActor("titleGroup");
        newsViews.b =(ImageButton)findActor("btnDelete");
        ImageButton close = (ImageButton)findActor("close");

        newsViews.c =(Label)findActor("lbl_no_news");
        table=new Table();
        scrollPane=new ScrollPane(table);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(((Group)newsViews.a).getWidth(), ((Group)newsViews.a).getHeight());
        scrollPane.setPosition(0, 0);
        ((Group)newsViews.a).addActor(scrollPane);

        refreshList();
    }

    @Override
    public final void bindListeners() {
        ((ImageButton)newsViews.b).addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();

                // The store is only rewritten while rows are shown. Every matching key is set to
                // false, the store is flushed once after the loop, and the list is rebuilt from
                // MergeHelper.
                if(!lines.isEmpty()){
                    MergeHelper mergeHelper=MergeHelper.getInstance();
                    PreferenceStore prefs = mergeHelper.prefs;

                    Set<String> keys = prefs.preferences.get().keySet();
                    for(String key: keys){
                        if(key.startsWith("merge_msg_")){
                            prefs.putBoolean(key, false, false);
                        }
                    }
                    prefs.flush();

                    refreshList();
                }
            }
        });
    }

    /**
     * Clears both the table and lines before rebuilding, so repeated calls from the delete button
     * and the detail dialog never duplicate rows. With no messages, only the empty-list label is
     * shown.
     */
    public final void refreshList(){
        table.clear();
        lines.clear();
        ArrayList<RankedEntry> mergedMessages= MergeHelper.getInstance().getSortedMessages();
        if(!mergedMessages.isEmpty()) {
            ((Label)newsViews.c).setVisible(false);
            float totalHeight=0;
            AttackNewsLine line;
            for(RankedEntry mergedMessage : mergedMessages) {
                line=new AttackNewsLine(mergedMessage);
                totalHeight += line.getHeight();

                lines.add(line);

                table.row();
                table.add(line);
            }

            // When the rows are shorter than the pane, a 400-wide filler takes the remaining
            // height, so rows plus filler equal the pane's height. For example, three 120-high
            // rows in a 600-high pane give a 240-high filler.
            if(totalHeight<scrollPane.getHeight()) {
                table.row();
                Group group = new Group();
                group.setSize(400, scrollPane.getHeight() - totalHeight);
                table.add(group);
            }
        }else{
            ((Label)newsViews.c).setVisible(true);
        }
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/lottery/attack_news_dialog.xml";
    }

    /**
     * Reads the entry's duration field as an epoch-millisecond time; ago is the number of seconds
     * since then. For example, 90000 s is 25 hours, giving "1D"; 7500 s gives "2H"; 300 s gives
     * "5Min"; anything under two minutes gives "1Min".
     */
    public static String formatAgo(RankedEntry mergedMessage){
        long time=mergedMessage.duration;
        // A zero time is replaced by a random moment between one and three days back, so such
        // entries show a day count from 1 to 3.
        if(time==0) {
            //1-3d
            time=TimeUtil.now()-MathUtils.random(24*3600*1000,3*24*3600*1000);
        }

        int ago=(int)((TimeUtil.now()-time)/1000);
        int hours=ago/3600;
        int days=hours/24;
        if(days>=1) {
            return days+"D";
        }else{
            int minutes=(ago/60)%60;
            if(hours>=1){
                return hours+"H";
            }else {
                if(minutes>1) {
                    return minutes + "Min";
                }else{
                    return "1Min";
                }
            }
        }
    }

    public final class AttackNewsLine extends Group {
        public final AttackNewsDialog outer=AttackNewsDialog.this;
        public final RankedEntry news;

        public AttackNewsLine(RankedEntry news){
            this.news=news;

            // The template must be copied into this group before findActor can locate any of the
            // child actors below.
            GroupCopier.copyGroup(this, "MsgLine");

            Label lblTime=(Label)findActor("lblTime");
            Label infoLabel=(Label)findActor("infoLabel");
            Label nameLabel=(Label)findActor("nameLabel");
            Image headImg=(Image)findActor("headImg");
            Image iconBg=(Image)findActor("iconBg");
            Image iconImg=(Image)findActor("iconImg");
            Image redDot=(Image)findActor("redDot");

            nameLabel.setEllipsis(true);

            // The name and head image are set only when AppUtils.isNotEmpty accepts the value; otherwise the
            // template's defaults stay.
            if(AppUtils.isNotEmpty(news.name)){
                nameLabel.setText(news.name);
            }
            if(AppUtils.isNotEmpty(news.label)){
                HeadImageHelper.setHeadImage(news.label, headImg);
            }

            redDot.setVisible(!news.enabled);

            lblTime.setText(formatAgo(news));

            // level 3 偷钱
            if(news.level ==1){
                iconImg.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgShield"));
                infoLabel.setText(LocalizedStrings.get("vmerge/msg_try_attacked_you"));
                iconBg.setColor(shieldColor);
            }else if(news.level == 2) {
                iconImg.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgCannon"));
                infoLabel.setText(LocalizedStrings.get("vmerge/msg_attacked_you"));
                iconBg.setColor(cannonColor);
            }else if(news.level ==3){
                iconImg.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgShovel"));
                infoLabel.setText(LocalizedStrings.format2("vmerge/msg_stolen_you", NumberFormatter.abbreviate(7,news.timestamp)));
                iconBg.setColor(shovelColor);
            }

            // This check comes after the level branch, so the grey handled tint replaces whichever
            // level tint was set. Levels other than 1 to 3 keep the template's icon, text and tint
            // unless this applies.
            if(news.visible) {
                iconBg.setColor(handledColor);
            }

            addListener(new AttackNewsLineClickListener(this));
        }

    }
}
