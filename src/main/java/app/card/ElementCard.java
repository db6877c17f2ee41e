/*
 * Base scene2d group for cards on the board and in the draw queue. Subclasses supply the Spine
 * actor and any fixed types; this class sizes the card, turns a rotation into flip, idle and back
 * clip names, and routes taps. init must be called after construction to build the actor and
 * listener; until then actor is null and every animation method would throw. handleTap works on
 * the GameState reached through the GameContext's BoardController (current card, board elements,
 * queue, history, combo tracker). It hands placement, fly-out, queue pops and the fan sweep to the
 * controller and the queue view.
 */
package app.card;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.domino.entity.HistoryType;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import game.UndoHistory;

import app.barcode.aztec.AztecEncoder;
import chain.ActionQueue;
import game.GameContext;
import game.GameState;
import app.flow.handlers.EmptyCheckHandler;
import app.game.board.BoardController;
import app.media.ActorUtils;
import app.media.AudioManager;
import model.BaseSection;
import model.Combo;
import model.ElementPlacement;
import app.model.HistoryRecord;
import util.ElementUtils;
import app.booster3.ElementQueueView;
import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ElementCard extends Group {
	/**
	 * Built by createActor during init. It is null before init runs.
	 */
	public SpineActor actor;

	/**
	 * The screen context that gives handleTap the board controller, queue view, HUD and root
	 * stage.
	 */
	public GameContext stage;
	public GameState board;

	/**
	 * Set true by a flip or jump. The flip methods return early once it is set, and handleTap
	 * ignores board cards while it is false.
	 */
	public boolean animated = false;

	public List<ElementType> elementTypes;//卡片在盘面上展示的类型

	public List<ElementType> pendingElementTypes;//要飞入盘面的卡片类型

	public final BaseSection cardContext;

	public int slotIndex;

	public boolean interactive = true;

	/** Whether the board may still give the card types when it is uncovered (false once the level fixed them). */
	public boolean typesAssignable = true;

	/**
	 * initProperties runs here, before any subclass constructor body, so an override sees subclass
	 * fields such as SafeCard.variant still at their defaults.
	 */
	public ElementCard(BaseSection cardContext) {
		this.cardContext = cardContext;
		initProperties();
	}


	/**
	 * Stores the caller's list itself. A list shared between cards changes for all of them.
	 */
	public void setElementTypes(List<ElementType> elementTypes) {
		this.elementTypes = elementTypes;
	}


	public void playBackAnimation(){
		float rotation = getRotation();
		String backAnimation = getBackAnimationName(rotation);
		actor.setAnimation(0,backAnimation,true,false);
	}

	/**
	 * Both clip names come from the current rotation, so the card settles idle in the orientation
	 * it flipped in.
	 */
	public void playFlipAnimation(){
		float rotation = getRotation();
		String flipAnimation = getFlipAnimationName(rotation);
		String idleAnimation = getIdleAnimationName(rotation);
		actor.setAnimation(0, flipAnimation, false,false);
		actor.addAnimation(0, idleAnimation, true, 0);
	}

	/**
	 * Only the first call while animated is false plays the flip. Later calls do nothing.
	 */
	public void flipOnce() {
		if(animated){
			return;
		}
		playFlipAnimation();
		animated = true;
	}


	/**
	 * Unlike placeFacingBack, this resets the rotation and uses the plain "back" clip, not an
	 * orientation-specific one.
	 */
	public final void resetToBack(){
		setRotation(ElementUtils.adaptRotation(0));
		actor.setAnimation(0,"back",true,false);
	}


	/**
	 * The scale goes to 1.2 and back over 0.3 s. Meanwhile the rotation steps -15, +20, -5, which
	 * nets to 0, so the card ends at its starting angle.
	 */
	public final void shake(){
		addAction(Actions.parallel(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f), Actions.scaleTo(1, 1, 0.15f)), Actions.sequence(Actions.rotateBy(-15f,0.1f), Actions.rotateBy(20f,0.1f),Actions.rotateBy(-5f,0.1f))));
	}

	public void onActivated(){

	}

	/**
	 * The flip clip follows the card's present rotation, but the idle clip follows cardRotation.
	 * The idle is queued with -0.2 where playFlipAnimation uses 0.
	 */
	public final void startFlip(float cardRotation) {
		if(animated){
			return;
		}

		String flipAnimation = getFlipAnimationName(getRotation());
		String idleAnimation = getIdleAnimationName(cardRotation);
		actor.setAnimation(0, flipAnimation, false,false);
		actor.addAnimation(0, idleAnimation, true, -0.2f);

		animated = true;
	}

	/**
	 * The angle is normalised by adaptRotation and stored, then read back, so the back clip
	 * matches the stored rotation.
	 */
	public final void placeFacingBack(float rotation){
		rotation = ElementUtils.adaptRotation(rotation);
		setRotation(rotation);

		String backAnimation = getBackAnimationName(getRotation());
		actor.setAnimation(0,backAnimation,true,false);
	}



	/**
	 * In the base class only KeyCard is excluded. LockCard, SafeCard and SafeLockCard override
	 * this to return false.
	 */
	public boolean isDraggable() {
		return !(this instanceof KeyCard);
	}

	public boolean canStack(){
		return !(this instanceof KeyCard);
	}


	/**
	 * The size is set before the origin so that Align.center is computed from the real width and
	 * height; scale and rotation then pivot on the card's middle.
	 */
	public final void init(){
		setSize(getCardWidth(),getCardHeight());
		setOrigin(Align.center);

		setupActor();

		addListener(new ElementClickListener(this));
	}

	public void initProperties(){
		//
	}

	/**
	 * The default card is a 96 x 168 portrait. Square cards override this to 96.
	 */
	public float getCardHeight() {
		return 168;
	}

	public float getCardWidth() {
		return 96;
	}


	public List<ElementType> getElementTypes() {
		return elementTypes;
	}

	public List<ElementType> getPendingElementTypes(){
		return pendingElementTypes;
	}

	/**
	 * Defaults to the displayed types. Fixed-type subclasses return a new one-element list on
	 * every call.
	 */
	public List<ElementType> getBaseElementTypes() {
		return elementTypes;
	}


	/**
	 * Rounds the adapted angle to the nearest 30° step. For 44°: 44/30 gives 1 and 44%30 = 14 <
	 * 15, so the result is "30flip". For 350°: 11 with remainder 20 ≥ 15 gives 12, which wraps to
	 * 0, so "0flip".
	 */
	public String getFlipAnimationName(float rotation) {
		rotation = ElementUtils.adaptRotation(rotation) % 360;
		int attitude = (int)(rotation / 30);
		if(rotation %30 >= 15){
			attitude++;
		}
		if(attitude>=12){
			attitude = 0;
		}
		String attitudeStr = attitude * 30 + "";
		return attitudeStr + "flip";
	}

	/**
	 * Uses the same rounding, and ties round up: 75° gives 2 with remainder exactly 15, so 3 and
	 * "90idle".
	 */
	public String getIdleAnimationName(float rotation) {
		rotation = ElementUtils.adaptRotation(rotation) % 360;
		int attitude = (int)(rotation / 30);
		if(rotation %30 >= 15){
			attitude++;
		}
		if(attitude>=12){
			attitude = 0;
		}
		String attitudeStr = attitude * 30 + "";
		return attitudeStr + "idle";
	}

	/**
	 * Keep these three methods' rounding identical so that the flip, idle and back clips name the
	 * same orientation.
	 */
	public String getBackAnimationName(float rotation) {
		rotation = ElementUtils.adaptRotation(rotation) % 360;
		int attitude = (int)(rotation / 30);
		if(rotation %30 >= 15){
			attitude++;
		}
		if(attitude>=12){
			attitude = 0;
		}
		String attitudeStr = attitude * 30 + "";
		return attitudeStr + "back";
	}



	public abstract SpineActor createActor();


	/**
	 * The actor is added as a child before ActorUtils.prepare runs, so it moves and scales with
	 * the card group.
	 */
	public void setupActor(){
		actor = createActor();
		addActor(actor);
		
		ActorUtils.prepare(actor);
	}
	
	


	/**
	 * Plays "jump" and then loops the idle for cardRotation. It marks the card face up even if it
	 * was never flipped, so later flips are skipped.
	 */
	public void playJump(float cardRotation) {
		String idleAnimation = getIdleAnimationName(cardRotation);
		actor.setAnimation(0,"jump",false,false);
		actor.addAnimation(0, idleAnimation, true, -0.1f);

		animated = true;
	}


	/**
	 * A tap on the current card, or on a board card that is covered (not yet face up), is ignored.
	 * A free board card tries to take the current card; a queue card acts on the head of the queue.
	 */
	public void handleTap(){
		// This check uses the board field. From the next lines on, a local board taken from the
		// controller's gameState shadows it.
		if(this == board.currentCard || !animated && board.elements.contains(this)){
			return;
		}


		BoardController elementCenter = stage.getBoardController();
		GameState board = elementCenter.gameState;
		GameContext screen = elementCenter.screen;

		boolean placed = false;
		if(board.elements.contains(this)){//盘面卡片

			ElementCard curCard = board.currentCard;
			if(curCard != null){
				// findPlacement returns null when the current card cannot attach to this one. Only
				// a non-null placement counts as placed.
				ElementPlacement placement = ElementUtils.findPlacement(curCard,this);
				if(placement != null){
					// Pushes a type-0 combo and resets the draw streak; the combo sound further
					// down plays only for type 0.
					board.comboTracker.push(0);
					board.drawStreak=0;
					placed = true;

					// Dominoes are split by two things: whether the current card is gold, and
					// whether this section still has two halves. A one-half section always goes
					// through animateFlyOut with the matched half.
					if(this instanceof DominoSection){

						if(board.currentCard instanceof GoldCard){

							// A gold current card takes a two-half section whole: it gets the
							// placement's types as pending and goes through animateAway, the same
							// call used for non-domino cards.
							if(getElementTypes().size() == 2) {

								DominoSection section = (DominoSection)this;
								pendingElementTypes = placement.types;
								elementCenter.animateAway(section, placement.rotation);

							}else{
								DominoSection section = (DominoSection)this;
								elementCenter.animateFlyOut(section,placement.rotation,placement.firstHalf);
							}

						}else{

							if(getElementTypes().size() == 2) {

								DominoSection section = (DominoSection)this;

								float rotation = placement.rotation;

								// Splits off the matched half. spawnElement makes a new card for
								// placement.firstHalf, the queue moves it into the current slot,
								// and removeElement then drops that half from the section.
								elementCenter.showStarReward(section);

								ElementCard elementCard = elementCenter.spawnElement(section, placement.firstHalf);

								//记录历史
								UndoHistory history = board.history;
								// The record captures the history state's current card, with its
								// position and rotation, before the queue replaces that card.
								HistoryRecord record = new HistoryRecord(HistoryType.firstSection);
								GameState historyState = (GameState) history.state;
								ElementCard current = historyState.currentCard;
								record.currentCard = current;
								record.target = section;
								record.spawned = elementCard;
								record.turn = historyState.turn;
								if(current != null){
									record.x = current.getX();
									record.y = current.getY();
									record.rotation = current.getRotation();
								}
								((ArrayList) history.moves).add(record);

								screen.getElementQueue().removeCurrent(0.45f);
								screen.getElementQueue().moveToCurrent(elementCard);

								section.removeElement(placement.firstHalf);

								// 根据卡片位于中心的哪一侧决定旋转方向
								Group grouper = screen.getElementQueue().groups.currentGroup;
								Vector2 cardCenter = elementCard.localToStageCoordinates(new Vector2(elementCard.getWidth() / 2, elementCard.getHeight() / 2));
								Vector2 groupCenter = grouper.localToStageCoordinates(new Vector2(grouper.getWidth() / 2, grouper.getHeight() / 2));

								// A card whose centre is left of the current group's centre spins
								// in the negative direction (-1); any other card spins positive.
								int direction = cardCenter.x < groupCenter.x ?  -1:1;

								// The delta is forced to the chosen sign and then to at least 180°
								// in size, so the card always spins at least half a turn. Example:
								// target 90, section 0, direction 1 gives 90, which is under 180,
								// so 450. The same with direction -1 gives -270.
								float deltaRotation = rotation - section.getRotation();
								if(direction>0){

									while(deltaRotation<=0){
										deltaRotation+=360;
									}
									if(Math.abs(deltaRotation) < 180){
										deltaRotation+=360;
									}

								}else{

									while(deltaRotation>=0){
										deltaRotation-=360;
									}
									if(Math.abs(deltaRotation) < 180){
										deltaRotation-=360;
									}
								}

								// playJump takes the absolute placement rotation for its idle
								// clip. The arrival action applies the relative spin computed
								// above.
								elementCard.playJump(rotation);
								elementCard.addAction(BoardController.createArrivalAction(36, deltaRotation, grouper));

								screen.refreshHud();

							}else{
								DominoSection section = (DominoSection)this;
								elementCenter.animateFlyOut(section,placement.rotation,placement.firstHalf);
							}
						}

					}else{
						// The pending types are filled from the placement before animateAway is
						// called for the card.
						pendingElementTypes = placement.types;
						elementCenter.animateAway(this, placement.rotation);
					}

				}else if(animated){
					shake();
				}
			}

			if(placed) {
				elementCenter.reset();
			}

			if(placed) {
				//play combo sound
				Combo currentCombo = board.comboTracker.current();
				if(currentCombo!=null && currentCombo.type==0) {
					// The combo count is clamped to 1..8 to pick the sound, so a 12-combo plays
					// "combo.8".
					int comboCount = MathUtils.clamp(currentCombo.count, 1, 8);
					AudioManager.playSound("game/sound.card.click");
					AudioManager.playSound("game/sound.combo." + comboCount);
				}

			}else{
				// Any tap that places nothing still clicks, whether it shook the card or there was
				// no current card.
				AudioManager.playSound("game/sound.card.click");
			}

		}else if(board.queueCards.contains(this)){//过路卡片
			ArrayList<ElementCard> elementQueue = board.queueCards;
			// Acts on the head of the queue (index 0), whichever queue card was tapped.
			ElementCard nextCard = elementQueue.get(0);
			if(nextCard instanceof FanCard){

				AudioManager.playSound("game/sound.wind");

				board.hintShown=false;
				
				ElementQueueView grouper = screen.getElementQueue();
				
				//点击风扇卡的效果,所有剩余卡片容器右移
				nextCard.flipOnce();
				//展示并飞向中心
				Interpolation.PowIn pow2In = Interpolation.pow2In;
				Vector2 mainCenter = grouper.groups.queueGroup.stageToLocalCoordinates(new Vector2(grouper.context.getStage().getWidth()/2,grouper.context.getStage().getHeight()/2));
				// The card grows to 1.5 while moving to the screen centre (0.2 s). It then pops to
				// 2 and shrinks to 0 while fading out (0.3 s), and removes itself. The card leaves
				// the queue list right away, but its actor stays until the action ends.
				nextCard.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.2f, pow2In),Actions.moveToAligned(mainCenter.x, mainCenter.y, Align.center, 0.2f, pow2In)),
						Actions.parallel(
								Actions.sequence(Actions.scaleTo(2f, 2f, 0.1f, pow2In),Actions.scaleTo(0.0f,0.0f,0.2f,pow2In)), 
								Actions.alpha(0, 0.3f)),
						Actions.removeActor()));
				//消失
				elementQueue.remove(nextCard);

				Stage rootStage = screen.getStage();
				AztecEncoder.addSpineWithAnimation("game/eleFan", "explode", rootStage.getWidth() / 2, rootStage.getHeight() / 2, rootStage);

				// Loops over a copy because board.removeElement changes board.elements during the
				// loop.
				ArrayList<ElementCard> list = new ArrayList<>(board.elements);
				// The waiting cards are the board's face-up ones (the queue keeps its draws). Only
				// the draggable ones slide 400 px right and are removed. Lock, safe and key cards
				// stay in place.
				for(ElementCard ele : list){
					if(ele.animated && ele.isDraggable()){
						board.removeElement(ele);
						// Each swept card gets onActivated, so a BoosterCard in the sweep still
						// grants its pass.
						ele.onActivated();
						ele.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(400, 0, 0.3f), Actions.delay(0.2f, Actions.alpha(0.5f, 0.1f))), Actions.removeActor()));
					}
				}

				elementCenter.useUndoBooster();
				board.drawStreak++;
				
				grouper.refreshPositions(0.2f,0.1f);
				
				screen.refreshHud();
				board.lastTouchTime=TimeUtil.now();
				AudioManager.playSound("game/sound.card.click");

				elementCenter.reload();
				

			}else if(!screen.getElementQueue().busy){
				
				// This normal draw runs only while the queue view is not busy.
				if(screen.getHint()!=null){
					screen.getHint().hideHint();
				}
				
				elementCenter.useUndoBooster();
				board.drawStreak++;

				//记录历史
				UndoHistory history = board.history;
				// The record captures the current card and its position before popNextElement
				// replaces it.
				HistoryRecord record = new HistoryRecord(HistoryType.queue);
				GameState historyState = (GameState) history.state;
				ElementCard current = historyState.currentCard;
				record.currentCard = current;
				record.target = nextCard;
				record.turn = historyState.turn;
				if(current != null){
					record.x = current.getX();
					record.y = current.getY();
					record.rotation = current.getRotation();
				}
				((ArrayList) history.moves).add(record);

				screen.getElementQueue().popNextElement(false);
				screen.refreshHud();
				board.lastTouchTime=TimeUtil.now();
				board.hintShown=false;

				// The queue is cleared first, so EmptyCheckHandler is the only handler in it when
				// it starts.
				ActionQueue actionQueue = elementCenter.actionQueue;
				actionQueue.clear();
				actionQueue.add(new EmptyCheckHandler(screen));
				actionQueue.start(null);

				AudioManager.playSound("game/sound.card.click");
			}
		}
	}


	/**
	 * Each subclass builds a new card on the same context, calls init, and copies the face-up
	 * flag.
	 */
	public abstract ElementCard copy();

}
