/*
 * Shows three pre-game booster items from a layout named PreBoosterView and reports which ones the
 * player has selected. Each PreBoosterItem reads its count and unlock state from the saved
 * settings in refresh. It then shows a lock animation, an add button or its count. Each item gets
 * a BoosterItemTouchListener that toggles the selected flag or opens a dialog and refreshes all
 * items when it closes. getSelectedBoosters then collects the selected items' booster types.
 */
package app.booster3;

import app.battle.ActorLayout;
import app.context.GameSettings;
import app.rank.model.GameUser;
import cn.lorrolix.entities.BoosterType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import d8.ViewRefs;
import java.util.ArrayList;
import game.GameState;
import app.media.ActorUtils;
import app.media.GroupCopier;

public final class PreBoosterView extends Group {
	/**
	 * Holds the items in display order (helper, gold card, fan); the touch listener iterates this
	 * list to refresh them.
	 */
	public final ArrayList items = new ArrayList<>();
	public final GameState model;

	public PreBoosterView(GameState model) {
		this.model = model;
		GroupCopier.copyGroup(this, "PreBoosterView");
		PreBoosterItem helperItem = new PreBoosterItem(BoosterType.preBoosterHelper3);
		PreBoosterItem goldCardItem = new PreBoosterItem(BoosterType.preBoosterGoldCard);
		PreBoosterItem fanItem = new PreBoosterItem(BoosterType.preBoosterFan);
		items.add(helperItem);
		items.add(goldCardItem);
		items.add(fanItem);
		Actor[] actors = (Actor[]) items.toArray(new Actor[0]);
		Group group = new Group();
		// The three items are laid out in a new group with a spacing argument of 40.
		ActorLayout.arrange(group, 40.0F, actors);
		for (PreBoosterItem item : (ArrayList<PreBoosterItem>) items) {
			item.addListener(new BoosterItemTouchListener(this, item));
		}
		// Centring happens after the group is added, since it is positioned relative to its
		// parent.
		addActor(group);
		ActorUtils.centerInParent(group);
	}

	/**
	 * Returns a new list on every call, holding booster types in item order; an empty list means
	 * nothing is selected.
	 */
	public final ArrayList getSelectedBoosters() {
		ArrayList list = new ArrayList<>();
		for (PreBoosterItem item : (ArrayList<PreBoosterItem>) items) {
			if (item.selected) {
				list.add(item.boosterType);
			}
		}
		return list;
	}

	public final class PreBoosterItem extends Group {
		/**
		 * count and unlocked are overwritten from settings by each refresh call.
		 */
		public int count;
		public boolean unlocked;
		public final ViewRefs views = new ViewRefs();
		public final BoosterType boosterType;
		public boolean selected;

		public PreBoosterItem(BoosterType boosterType) {
			this.boosterType = boosterType;
			// Every item starts unselected, and refresh never changes this flag.
			selected = false;
			GroupCopier.copyGroup(this, "PreBoosterItem");
			// The child actors are looked up by name in the copied layout, so each of these names
			// must exist there with the cast type.
			views.label = (Label) findActor("numLabel");
			views.group = (Group) findActor("numGroup");
			views.image = (Image) findActor("boosterSelected");
			findActor("numBg");
			views.button = (ImageButton) findActor("boosterAdd");
			SpineActor actor = (SpineActor) findActor("spine");
			views.spine = actor;
			actor.setSkin(boosterType.skinName);
			// refresh runs before setName, so it may use only boosterType and the views found
			// above.
			refresh();
			setName(boosterType.code);
		}

		public final void refresh() {
			GameUser userData = GameSettings.getInstance().settings;
			BoosterType boosterType = this.boosterType;
			count = userData.getBoosterCount(boosterType);
			// An item unlocks once the next level to play reaches the booster's unlock level; for
			// example, with 4 levels passed, a booster unlocked at level 5 is available because 4
			// + 1 >= 5.
			unlocked = userData.passLevels.value + 1 >= boosterType.unlockedLevel;
			ViewRefs views = this.views;
			((Label) views.label).setText("" + count);
			// An unlocked item with a count of zero or less shows the add button, and a positive
			// count shows the count group. A locked item hides the selection image, button and
			// count and loops the lock animation, but its selected flag is not cleared.
			if (unlocked) {
				if (count <= 0) {
					((ImageButton) views.button).setVisible(true);
					((Group) views.group).setVisible(false);
				} else {
					((ImageButton) views.button).setVisible(false);
					((Group) views.group).setVisible(true);
				}
			} else {
				((Image) views.image).setVisible(false);
				((ImageButton) views.button).setVisible(false);
				((Group) views.group).setVisible(false);
				((SpineActor) views.spine).setAnimation("lock", true);
			}
		}
	}
}
