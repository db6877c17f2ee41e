/*
 * Click handler that ties one tab button to the bar holding the selection.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class MenuBtnClickListener extends ClickListener {

    public final MainMenuBar bar;
    public final MainMenuBtn btn;

    public MenuBtnClickListener(MainMenuBar mainMenuBar, MainMenuBtn mainmenubtn) {
        this.bar = mainMenuBar;
        this.btn = mainmenubtn;
    }

    @Override
    public final void clicked(InputEvent inputevent, float f, float f1) {
        // A click on the tab that is already selected plays no sound and changes nothing.
        if (bar.selected != btn) {
            ButtonSound.play();
            MainMenuBtn mainmenubtn = bar.selected;
            // The old tab is collapsed before the new one is stored and expanded.
            if (mainmenubtn != null)
                mainmenubtn.setSelected(false);
            bar.selected = btn;
            btn.setSelected(true);
        }
    }
}
