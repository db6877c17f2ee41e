package app.card;

import spine.SpineHelper;

import app.asset.AssetCache;

import app.barcode.aztec.AztecEncoder;

import app.media.ActorUtils;

import util.ElementUtils;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.ArrayList;
import java.util.List;

import model.BaseSection;

/**
 * Element made of two sections. Either section can be removed, and removed
 * sections can be restored again in reverse order.
 */
public final class DominoSection extends SwitchConverterElement {

	/**
	 * Records which slot a removed type came from, so restoreElement can put it back in the
	 * matching slot.
	 */
	public final class RemovedEntry {
		public final ElementType element;
		public final boolean fillFirst;
		public RemovedEntry(ElementType element, boolean fillFirst) {
			this.element = element;
			this.fillFirst = fillFirst;
		}
	}

	public ElementType first;
	public ElementType second;
	/**
	 * Used as a stack: restoreElement pops the last entry, so sections come back in reverse order
	 * of removal.
	 */
	public ArrayList<RemovedEntry> removed = new ArrayList<>();

	public DominoSection(BaseSection section) {
		super(section);
	}

	@Override
	public final void setElementTypes(List<ElementType> elements) {
		super.setElementTypes(elements);
		// A list whose size is not exactly two leaves first and second unchanged.
		if(elements != null && elements.size() == 2) {
			this.first = elements.get(0);
			this.second = elements.get(1);
		}
	}

	@Override
	public final ElementType firstType() {
		return first;
	}

	@Override
	public final ElementType secondType() {
		return second;
	}

	/**
	 * Removes one section of the element and remembers it for a later restore.
	 * When no section is left, the element explodes and removes itself.
	 * 
	 * @param fillFirst true to remove the first section, false to remove the second
	 */
	public final void removeElement(boolean fillFirst) {
		// List.remove(Object) drops only the first equal entry, so two sections of the same type
		// lose one entry per call.
		if (fillFirst) {
			elementTypes.remove(first);
			removed.add(new RemovedEntry(first, true));
			first = null;
		} else {
			elementTypes.remove(second);
			removed.add(new RemovedEntry(second, false));
			second = null;
		}

		// Once both sections are gone, the actor is hidden at once, then removed from the stage
		// 0.2 seconds later.
		if (!elementTypes.isEmpty()) {
			final String animationName = getIdleAnimationName(getRotation());
			actor.setAnimation(0, animationName, true, false);
		} else {
			final Vector2 pos = ActorUtils.getStageCenter(this);
			AztecEncoder.addSpineWithAnimation("game/ele2Sections", "explode", pos.x, pos.y, getStage());
			addAction(Actions.sequence(Actions.visible(false), Actions.delay(0.2F), Actions.removeActor()));
		}
	}

	public final void restoreElement() {
		if(!removed.isEmpty()) {
			RemovedEntry entry = removed.remove(removed.size() - 1);
			final ElementType type = entry.element;
			// An entry goes back to the first slot only if it came from there and that slot is
			// empty; any other entry overwrites second.
			if (null == first && entry.fillFirst) {
				this.first = type;
				SpineHelper.setSlotImage(actor, "type1", type.imageName);
			} else {
				this.second = type;
				SpineHelper.setSlotImage(actor, "type2", type.imageName);
			}
			this.elementTypes.add(type);
			final String animationName = getIdleAnimationName(getRotation());
			actor.setAnimation(0, animationName, true, false);
		}
	}

	@Override
	public final ElementCard copy() {
		// The removed list is copied, so restores on the copy do not pop this card's entries.
		final DominoSection selectionHandler = new DominoSection(cardContext);
		selectionHandler.init();
		selectionHandler.removed = new ArrayList<>(this.removed);
		selectionHandler.animated = this.animated;
		selectionHandler.first = this.first;
		selectionHandler.second = this.second;
		// first and second are set before this call because setElementTypes only replaces them when
		// the list has exactly two entries.
		selectionHandler.setElementTypes(this.elementTypes);
		return selectionHandler;
	}

	@Override
	public final String getIdleAnimationName(float rotation) {
		// Snap the rotation to the nearest 30 degree step.
		float distance = ElementUtils.adaptRotation(rotation) % 360;
		// Rounds to the nearest 30 degree step: 44 gives step 1 (30), 45 gives step 2 (60), and
		// 350 rounds to step 12, which wraps to 0.
		int angle = (int) (distance / 30f);
		float remains = distance%30f;
		if(remains >= 15){
			angle+=1;
		}
		if(angle>=12){
			angle =0;
		}

		
		String t ="";
		// No suffix when both sections or neither remain, "U" when only first remains, "D" when
		// only second remains.
		if((first!=null && second!=null)||(first==null && second==null)){
			
		}else if(first!=null){
			t="U";
			
		}else if(second!=null){
			t="D";
		}
		return angle*30 + "idle" + t;
	}

	@Override
	public final SpineActor createActor() {
		return AssetCache.getInstance().musicCache.obtain("game/ele2Sections", 1.0F);
	}

}
