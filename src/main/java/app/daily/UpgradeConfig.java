/*
 * Loads upgrade levels from configs/upgrade.txt once into a map keyed by level number and works
 * out how far a total reaches. Each TSV line passes through UpgradeLineParser into an
 * app.rank.model.UpgradeConfig entry. levelForCost adds up those costs level by level, and
 * canAffordNext compares the result with the stored grade.
 */
package app.daily;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.resource.ConfigLineParser;
import com.badlogic.gdx.Gdx;
import utils.ArrayEncoder;

import java.util.HashMap;

public final class UpgradeConfig {
   public static UpgradeConfig instance;
   /**
    * Maps each level number to its app.rank.model.UpgradeConfig entry; only UpgradeLineParser
    * fills it.
    */
   public HashMap levels;

   // Whether the passed-levels count reaches a higher upgrade level than the stored grade.
   public static boolean canAffordNext() {
      int passLevels = GameSettings.getInstance().settings.passLevels.value;
      int signFlag = GameSettings.getInstance().settings.grade.value;
      return getInstance().levelForCost(passLevels) > signFlag;
   }

   public static synchronized UpgradeConfig getInstance() {
      if(instance == null) {
         UpgradeConfig config = new UpgradeConfig();
         config.levels = new HashMap();
         ArrayEncoder.readTsvLines(Gdx.files.internal("configs/upgrade.txt"), config.new UpgradeLineParser());
         instance = config;
      }

      return instance;
   }

   // Returns the first level (1..260) whose cumulative cost exceeds the given amount, or 0.
   public final int levelForCost(int amount) {
      int total = 0;
      for (int level = 1; level <= 260; level++) {
         // Costs add up from level 1: with costs 10, 20 and 30, an amount of 25 passes 10, reaches
         // 30 at level 2 and returns 2. Every level up to the returned one must be loaded, since
         // each entry is dereferenced.
         total += ((app.rank.model.UpgradeConfig) this.levels.get(Integer.valueOf(level))).hp;
         if (total > amount) {
            return level;
         }
      }
      return 0;
   }

   public final class UpgradeLineParser implements ConfigLineParser {
      @Override
      public final void parseLine(String line, String[] fields) {
         int level = ButtonSound.parseIntAt(0, fields);
         int cost = ButtonSound.parseIntAt(1, fields);
         String rewards;
         // A line with only two fields gets an empty rewards string, and a later line with the
         // same level replaces the earlier entry.
         if(2 >= fields.length) {
            rewards = "";
         } else {
            rewards = fields[2];
         }

         app.rank.model.UpgradeConfig entry = new app.rank.model.UpgradeConfig();
         entry.level = level;
         entry.hp = cost;
         entry.rewards = rewards;
         UpgradeConfig.this.levels.put(Integer.valueOf(level), entry);
      }
   }
}
