package app.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

/**
 * Selects a day on the daily page only when that day's score is zero or less and the day is not
 * completed; clicks on any other day do nothing, not even the sound.
 */
public final class ItemUnlockListener extends ClickListener {
    public final DailyPage.DayItem item;
    public final DailyPage page;

    public ItemUnlockListener(DailyPage dailyPage, DailyPage.DayItem dayItem) {
        page = dailyPage;
        item = dayItem;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        if (item.day.score <= 0 && !item.day.isCompleted()) {
            ButtonSound.play();
            page.setSelectedDay(item.day.id);
        }
    }
}
