/*
 * Builds the booster bar from the "boosterView" layout, putting an undo booster in panel p1 and a
 * gold-card booster in p2. Each button gets a BoosterClickListener that shares this view's
 * GameState. Buttons are kept in a map by type so listeners can find them and change counts;
 * updateCounts reloads each count from settings, and act hides the undo panel while history is
 * empty.
 */
package app.booster3;

import util.ObjectPair;

import app.booster2.BoosterActor;
import app.booster2.GoldCardBooster;
import app.booster2.UndoBooster;
import app.media.GroupCopier;
import app.context.GameSettings;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import game.GameContext;
import game.GameState;

public final class BoosterView extends Group {
	/**
	 * Holds the groups found by the names p1 and p2, which are cast to Group wherever they are
	 * used.
	 */
	public final ObjectPair panels = new ObjectPair();
	public final GameContext game;
	public final GameState model;
	public final HashMap<BoosterType, BoosterActor> boosterButtons;

	public BoosterView(GameContext game) {
		this.game = game;
		this.model = game.getGameState();
		this.boosterButtons = new HashMap<>();
		GroupCopier.copyGroup(this, "boosterView");
		this.panels.a = (Group) this.findActor("p1");
		this.panels.b = (Group) this.findActor("p2");
		int level = this.model.level;
		BoosterType undoType = BoosterType.boosterUndo;
		int undoUnlockedLevel = undoType.unlockedLevel;
		boolean firstUnlocked = false;
		// The flag is true only on the exact unlock level: an unlockedLevel of 5 gives true on
		// level 5 and false on 4 or 6.
		if (level == undoUnlockedLevel) {
			firstUnlocked = true;
		}

		UndoBooster undoBooster = new UndoBooster(undoType, firstUnlocked);
		BoosterType goldCardType = BoosterType.boosterGoldCard;
		int goldUnlockedLevel = goldCardType.unlockedLevel;
		boolean secondUnlocked = false;
		if (this.model.level == goldUnlockedLevel) {
			secondUnlocked = true;
		}

		GoldCardBooster goldCardBooster = new GoldCardBooster(secondUnlocked);
		((Group) this.panels.a).addActor(undoBooster);
		((Group) this.panels.b).addActor(goldCardBooster);
		undoBooster.addListener(new BoosterClickListener(this, undoBooster));
		goldCardBooster.addListener(new BoosterClickListener(this, goldCardBooster));
		HashMap<BoosterType, BoosterActor> buttons = this.boosterButtons;

		// Keys must match the types the listener looks up, and each type maps to at most one
		// button.
		buttons.put(undoType, undoBooster);
		buttons.put(goldCardType, goldCardBooster);

	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// The undo panel is only shown while there is history to undo
		boolean hasHistory = ((ArrayList) this.model.history.moves).size() > 0;
		((Group) this.panels.a).setVisible(hasHistory);
	}


	/**
	 * Runs from the booster dialog's close callback.
	 */
	public final void updateCounts() {

		Set<BoosterType> keys = this.boosterButtons.keySet();
		Iterator<BoosterType> iterator = keys.iterator();

		// Every registered type is refreshed, including any added to boosterButtons later.
		while (iterator.hasNext()) {
			BoosterType type = iterator.next();
			BoosterActor boosterActor = this.boosterButtons.get(type);
			boosterActor.setCount(GameSettings.getInstance().settings.getBoosterCount(type));
		}

	}

}
