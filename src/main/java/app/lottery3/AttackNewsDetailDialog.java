/*
 * Shows the details of one attack news entry and offers revenge on its sender. initUI fills in the
 * name, head picture and age from the entry, picks the icon, message and background colour by the
 * entry's level, then shows either the avenged label or the revenge button according to its
 * visible flag. Pressing revenge closes this dialog and the news list and passes the entry to the
 * lottery dialog. afterShow marks the entry read once and persists it.
 */
package app.lottery3;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.battle.MergeHelper;
import app.daily.HeadImageHelper;
import app.daily.NumberFormatter;
import app.media.LogUtil;
import app.rank.view.NewsDetailViews;
import app.resources.LocalizedStrings;
import game.merge.RankedEntry;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.google.common.collect.AppUtils;

public final class AttackNewsDetailDialog extends EUIDialog {
	public NewsDetailViews ui;
	public RankedEntry news;
	public AttackNewsDialog newsListDialog;

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/lottery/attack_news_detail_dialog.xml";
	}

	@Override
	public final void initUI() {
        NewsDetailViews views = this.ui;
        views.timeLabel = (Label)this.findActor("lblTime");
        views.infoLabel = (Label)this.findActor("infoLabel");
        views.nameLabel = (Label)this.findActor("nameLabel");
        Group msgLine = (Group)this.findActor("MsgLine");
        Group titleGroup = (Group)this.findActor("titleGroup");
        views.headImage = (Image)this.findActor("headImg");
        views.iconBg = (Image)this.findActor("iconBg");
        views.iconImage = (Image)this.findActor("iconImg");
        ImageButton closeButton = (ImageButton)this.findActor("close");
        views.revengeButton = (TextImageButton)this.findActor("btnRevenge");
        views.avengedLabel = (Label)this.findActor("lblAvenged");

        // Ellipsis keeps long names inside the label. The name and head picture are set only when
        // non-empty, so blank fields keep the layout's defaults.
        views.nameLabel.setEllipsis(true);
        if (AppUtils.isNotEmpty(this.news.name)) {
            views.nameLabel.setText(this.news.name);
        }

        if (AppUtils.isNotEmpty(this.news.label)) {
            HeadImageHelper.setHeadImage(this.news.label, views.headImage);
        }

        views.timeLabel.setText(AttackNewsDialog.formatAgo(this.news));
        int type = this.news.level;
        // Level 1 is a shield block, 2 a cannon hit and 3 a theft, whose amount is the entry's
        // timestamp field abbreviated. Any other level leaves the icon and message as laid out.
        if (type == 1) {
            views.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgShield"));
            views.infoLabel.setText(LocalizedStrings.get("vmerge/msg_try_attacked_you"));
            views.iconBg.setColor(AttackNewsDialog.shieldColor);
        } else if (type == 2) {
            views.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgCannon"));
            views.infoLabel.setText(LocalizedStrings.get("vmerge/msg_attacked_you"));
            views.iconBg.setColor(AttackNewsDialog.cannonColor);
        } else if (type == 3) {
            views.iconImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable("interface/imgShovel"));
            views.infoLabel
                    .setText(LocalizedStrings.format2("vmerge/msg_stolen_you", NumberFormatter.abbreviate(7, this.news.timestamp)));
            views.iconBg.setColor(AttackNewsDialog.shovelColor);
        }

        ((Label)views.avengedLabel).setVisible(false);
        ((TextImageButton)views.revengeButton).setVisible(false);
        // This runs after the level colour, so a handled entry always ends with the handled
        // colour; exactly one of the avenged label and the revenge button ends visible.
        if (this.news.visible) {
            ((Label)views.avengedLabel).setVisible(true);
            views.iconBg.setColor(AttackNewsDialog.handledColor);
        } else {
            ((TextImageButton)views.revengeButton).setVisible(true);
        }

	}

	@Override
	public final void bindListeners() {
		((TextImageButton)this.ui.revengeButton).addListener(new ClickListener() {
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				AttackNewsDetailDialog.this.hide((Runnable)null);
				AttackNewsDetailDialog.this.newsListDialog.hide((Runnable)null);
				RankedEntry news = AttackNewsDetailDialog.this.news;
				// An existing lottery dialog on the stage is reused, made visible and brought to
				// the front. Only when none exists is a new one built, which gets the target but
				// no visibility call here.
				LotteryDialog dialog = GameHolder.getStage().getDialog(LotteryDialog.class);
				if (dialog != null) {
					dialog.setRevengeTarget(news);
					dialog.setVisible(true);
					dialog.toFront();
				} else {
					dialog = ((LotteryDialog)(new LotteryDialog()).build());
					dialog.setRevengeTarget(news);
				}
			}
		});
	}

	@Override
	public final void afterShow() {
		// The enabled flag serves as the read mark. It is set, saved through MergeHelper and
		// flushed only the first time, so reopening an entry already read writes nothing.
		if (!this.news.enabled) {
			MergeHelper helper = MergeHelper.getInstance();
			this.news.enabled = true;
			helper.saveMessage(this.news);
			helper.prefs.flush();
			LogUtil.logDebug("MergeHelper._setRead() - msg=" + this.news.describe());
		}

	}
}
