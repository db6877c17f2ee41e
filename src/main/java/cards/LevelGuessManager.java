/*
 * Loads guess-level records from configs/guess_levels.txt and binds a gain counter to the _dash
 * preference store. Each TSV line becomes one GuessRecord, with id, level, count and reward taken
 * from its first four integer columns.
 */
package cards;

import com.badlogic.gdx.Gdx;

import app.asset.SettingsStore;
import app.audio.ButtonSound;
import app.geometry.DelegateHolder;
import app.resource.ConfigLineParser;
import storage.PreferenceStore;
import preferences.IntPreference;
import utils.ArrayEncoder;

import java.util.ArrayList;

public final class LevelGuessManager {

    public static LevelGuessManager instance;
    /**
     * This field is initialised before the constructor body runs, so the parser can append to it
     * while readTsvLines runs.
     */
    public final ArrayList records = new ArrayList();
    public final DelegateHolder config;

    public LevelGuessManager() {

        PreferenceStore prefs = SettingsStore.getStore("_dash");

        ArrayEncoder.readTsvLines(Gdx.files.internal("configs/guess_levels.txt"),
                new GuessRowParser());

        // The holder is created before the preference is stored in its value slot.
        this.config = new DelegateHolder(5, (byte)0);
        prefs.getInt(0, "week");
        this.config.value = new IntPreference("gainNum", 0, prefs);
    }

    public final class GuessRowParser implements ConfigLineParser {

        @Override
        public final void parseLine(String line, String[] parts) {

            // Columns 0 to 3 are read in order; nothing is deduplicated, so a repeated id adds one
            // record per line.
            int id = ButtonSound.parseIntAt(0, parts);
            int level = ButtonSound.parseIntAt(1, parts);
            int count = ButtonSound.parseIntAt(2, parts);
            int reward = ButtonSound.parseIntAt(3, parts);

            GuessRecord prop = new GuessRecord();
            prop.id = id;
            prop.level = level;
            prop.count = count;
            prop.reward = reward;
            records.add(prop);
        }
    }
}
