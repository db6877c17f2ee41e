/*
 * Handles a tap on a language tile. It clears the check mark on every tile of the dialog and marks
 * the tapped one. It then stores that tile's locale code, empties the cached string bundles, sets
 * a new Locale and switches to LoadingLocaleScreen so all text is reloaded.
 */
package app.dialog;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LoadingLocaleScreen;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import preferences.StringPreference;

import java.util.Iterator;
import java.util.Locale;

public final class LanguageItemClickListener extends ClickListener {

    public final SelectLanguageDialog.LanguageItem item;

    public LanguageItemClickListener(SelectLanguageDialog.LanguageItem item) {
        this.item = item;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();

        // Deselecting every tile first keeps exactly one check mark visible, even when the already
        // selected tile is tapped again.
        Iterator<SelectLanguageDialog.LanguageItem> iterator = this.item.getDialog().items.iterator();
        while (iterator.hasNext()) {
            SelectLanguageDialog.LanguageItem currentItem = iterator.next();
            currentItem.selected = false;
            currentItem.updateSelection();
        }

        SelectLanguageDialog.LanguageItem selectedItem = this.item;
        selectedItem.selected = true;
        selectedItem.updateSelection();

        // The code is stored in boosterStock, the same preference SelectLanguageDialog reads to
        // preselect a tile, and saveUser persists it.
        StringPreference stringPreference = GameSettings.getInstance().settings.boosterStock;
        stringPreference.setValue(selectedItem.language.locale);
        GameSettings.getInstance().settings.saveUser();

        // Bundles are cleared before the locale changes, so no strings from the old language stay
        // cached.
        LocalizedStrings.getInstance().bundles.clear();

        Locale defaultLocale = Locale.getDefault();
        // Keeps the device country: with a default of en_US and a chosen code of de, the result is
        // de_US.
        Locale newLocale = defaultLocale != null ? new Locale(selectedItem.language.locale, defaultLocale.getCountry()) : new Locale(selectedItem.language.locale);

        LocalizedStrings.getInstance().locale = newLocale;
        GameHolder.get().setScreen(LoadingLocaleScreen.class);
    }
}
