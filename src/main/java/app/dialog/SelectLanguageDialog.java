/*
 * Shows the selectable languages as a grid of LanguageItem tiles. initProperties loads the shared
 * LanguageLoader list once and works out the current language code from the boosterStock
 * preference. initUI then creates one tile per language, checks the one whose code matches and
 * centres the grid in contentGroup. Each tile's LanguageItemClickListener later walks items to
 * move the check mark and apply the new locale.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.asset.AssetCache;
import app.battle.ActorLayout;
import app.context.GameSettings;
import app.locale.LanguageInfo;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.LanguageLoader;
import app.rank.view.DialogViews;
import app.rank.view.LanguageViews;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;

public final class SelectLanguageDialog extends EUIDialog {
    public ArrayList languages;
    /**
     * Tiles in the same order as languages; LanguageItemClickListener iterates it to clear every
     * check mark.
     */
    public ArrayList items;
    public final LanguageViews ui = new LanguageViews();
    /**
     * Code compared against each LanguageInfo.locale to choose the initially checked tile.
     */
    public String currentLanguage;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/select_language_dialog.xml";
    }

    @Override
    public final void initProperties() {
        LanguageLoader loader;
        // The class lock means the shared loader and its language list are built at most once, and
        // later dialogs reuse the same list.
        synchronized (LanguageLoader.class) {
            if (LanguageLoader.instance == null) {
                (LanguageLoader.instance = new LanguageLoader()).languages = LanguageLoader.loadLanguages();
            }
            loader = LanguageLoader.instance;
        }
        this.languages = loader.languages;
        this.items = new ArrayList();
        this.currentLanguage = GameSettings.getInstance().settings.boosterStock.value;
        // When AppUtils.isEmpty rejects the stored code, the language of the current locale is used instead.
        if (AppUtils.isEmpty(this.currentLanguage)) {
            this.currentLanguage = LocalizedStrings.getLocale().getLanguage();
        }
    }

    @Override
    public final void initUI() {
        this.ui.contentGroup = (Group) findActor("contentGroup");
        ImageButton close = (ImageButton) findActor("close");
        for (int i = 0; i < languages.size(); i++) {
            LanguageInfo language = (LanguageInfo) languages.get(i);
            // Exact string match; when no code matches, no tile starts checked.
            boolean selected = language.locale.equals(this.currentLanguage);
            this.items.add(new LanguageItem(language, selected));
        }
        Group content = new Group();
        // The LanguageItem array still fits the Actor[] parameter because LanguageItem extends
        // Group.
        ActorLayout.layoutGrid(content, 2, 100.0f, 0.0f, (Actor[]) items.toArray(new LanguageItem[0]));
        this.ui.contentGroup.addActor(content);
        ActorUtils.centerInParent(content);
    }

        /**
         * A tile copied from the languageItem template, with a flag drawable, a name label and an
         * ok image that mirrors selected.
         */
        public final class LanguageItem extends Group {
            public final LanguageInfo language;
            public boolean selected;
            public final DialogViews ui;

            public LanguageItem(LanguageInfo language, boolean selected) {
                this.ui = new DialogViews();
                this.language = language;
                this.selected = selected;
                GroupCopier.copyGroup(this, "languageItem");
                this.ui.content = (Label) this.findActor("label");
                this.ui.image = (Image) this.findActor("img");
                this.ui.extra = (Image) this.findActor("ok");
                this.ui.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(language.displayImage));
                ((Label)this.ui.content).setText(language.displayName);
                // Applies the starting selected value before any tap; LanguageItemClickListener
                // calls it again after changing selected.
                this.updateSelection();
                this.addListener(new LanguageItemClickListener(this));
            }

            public SelectLanguageDialog getDialog() {
                return SelectLanguageDialog.this;
            }

            public final void updateSelection() {
                if (this.selected) {
                    ((Image) this.ui.extra).setVisible(true);
                } else {
                    ((Image) this.ui.extra).setVisible(false);
                }
            }
        }
}
