/*
 * Builds and drives the game board. The constructor turns each tile config of the level into an
 * ElementCard inside an ElementLayer and gives it fixed or random element types. When the level
 * has a direction, the constructor also wraps the layer in a clipping group with a carpet spine on
 * one edge. assignElementTypes recomputes which cards are free, meaning uncovered and inside the
 * board. It lets the model's strategy choose types for newly freed assignable cards, then flips
 * the free cards and turns back the others. act runs the automatic hint check each frame, and
 * startGame enables touch before playing the start animation.
 */
package app.booster3;

import galvaLin.SafeUtils;
import app.asset.AssetCache;
import app.barcode.aztec.AztecEncoder;
import levels.PlayStats;
import util.ElementUtils;
import app.util.DifficultyTable;
import app.game.board.BoardHelper;
import app.game.board.BoardTouchHandler;
import ce.ElementMatcher;
import cn.lorrolix.domino.entity.ElementType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.ClippingGroup;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import game.ElementPicker;
import com.google.common.collect.AppUtils;
import app.strategy.GoodBadStrategy;
import dialogs.ElementLayer;
import java.util.ArrayList;
import java.util.List;
import org.locationtech.jts.geom.Geometry;
import app.daily.ActorBounds;
import game.GameContext;
import game.GameState;
import app.media.ActorUtils;
import app.media.LogUtil;
import app.hint.StartAnimation;
import app.card.BigElement;
import app.card.DominoSection;
import app.card.ElementCard;
import app.card.SwitchConverterElement;
import model.BaseSection;
import app.level.LevelConfig;
import levels.StatsEntry;
import app.time.TimeUtil;

public class ElementBoardView extends Group {

	/**
	 * Created once by createTouchHandler from the constructor; that method is not final, so a
	 * subclass can supply its own handler.
	 */
	public BoardTouchHandler touchHandler;
	/**
	 * These three lists are cleared and rebuilt on every assignElementTypes call. freeElements
	 * holds elements that nothing higher overlaps and that lie inside the board.
	 */
	public final ArrayList allElements = new ArrayList<>();
	public final ArrayList freeElements = new ArrayList<>();
	/**
	 * Only the free cards whose animated flag is false go here, and only these can have types
	 * assigned in a pass.
	 */
	public final ArrayList newlyFreedElements = new ArrayList<>();
	public final GameContext context;
	public final GameState model;
	public final ElementLayer elementLayer;
	/**
	 * Stays null when the level has no direction; isInsideBoard treats a null or hidden spine as
	 * having no edge limit.
	 */
	public SpineActor carpetSpine;
	/**
	 * Clips the element layer to the board side of the carpet and is created only when the level
	 * has a direction.
	 */
	public ClippingGroup carpetClip;
	public final BoardHelper boardHelper;

	public ElementBoardView(GameContext context) {
		this.context = context;
		model = context.getGameState();
		// Origin 1 is Align.center, so any scaling or rotation of the board pivots on its middle.
		setOrigin(1);
		setSize(context.getBoardArea().getWidth(), context.getBoardArea().getHeight());

		// The layer holds one card per tile config, added in config order, and that order becomes
		// the cards' z order among the layer's actors.
		ElementLayer layer = new ElementLayer();
		layer.context = context;
		GameState layerModel = context.getGameState();
		layer.model = layerModel;
		layer.elements = new ArrayList<>();
		LevelConfig levelConfig = layerModel.levelConfig;
		for (BaseSection config : (List<BaseSection>) levelConfig.tiles) {
			ElementCard element = SafeUtils.createElement(config, layer.context);
			element.setPosition(config.x, config.y, Align.center);
			// Each card starts face down at its angle; assignElementTypes turns the free ones up.
			element.placeFacingBack(config.rotation);
			// A non-empty "elements" property names the card's types directly and overrides the
			// random choice below.
			String elementTypes = config.getProperty("elements");
			// Types fixed by the level are never reassigned later, because typesAssignable is
			// cleared and assignElementTypes only reassigns assignable elements.
			if (AppUtils.isNotEmpty(elementTypes)) {
				// types fixed by the level config
				element.setElementTypes(DifficultyTable.typesNamed(elementTypes));
				element.typesAssignable = false;
			} else if (element instanceof SwitchConverterElement) {
				ElementPicker typePool = layerModel.elementPicker;
				// The default draw is 2 types, raised to 4 for a BigElement.
				int typeCount = 2;
				// DominoSection is tested before BigElement, so an element that is both
				// still draws only 2 types.
				if (element instanceof DominoSection) {
					element.setElementTypes(typePool.randomTypes(2));
				} else {
					if (element instanceof BigElement) {
						typeCount = 4;
					}
					element.setElementTypes(typePool.randomTypes(typeCount));
				}
			}
			layer.addActor(element);
			layer.elements.add(element);
		}
		// The layer is sized from the level config, not from the board or the cards.
		layer.setSize(levelConfig.width, levelConfig.height);
		String layerDirection = layer.model.levelConfig.direct;
		// Only the four named directions resize the carpet background: up or down adds 100 to its
		// height, left or right adds 100 to its width, and any other non-null value keeps the
		// texture's own size.
		if (layerDirection != null) {
			layer.carpetBg = AssetCache.getInstance().textureCache.createImage("game/carpetBg");
			if (!"up".equalsIgnoreCase(layerDirection) && !"down".equalsIgnoreCase(layerDirection)) {
				if ("left".equalsIgnoreCase(layerDirection) || "right".equalsIgnoreCase(layerDirection)) {
					layer.carpetBg.setWidth(layer.getWidth() + 100.0F);
				}
			} else {
				layer.carpetBg.setHeight(layer.getHeight() + 100.0F);
			}
			// Index 0 keeps the carpet background behind every card in the layer.
			layer.addActorAt(0, layer.carpetBg);
			ActorUtils.centerInParent(layer.carpetBg);
		}
		// With transform off, the layer draws its children without its own matrix, so scaling or
		// rotating the layer itself would not show.
		layer.setTransform(false);
		// childrenOnly lets touches reach the cards while the layer itself never becomes a touch
		// target.
		layer.setTouchable(Touchable.childrenOnly);
		elementLayer = layer;

		ArrayList layerElements = elementLayer.elements;
		GameState boardModel = model;
		// GameState and the layer now share one list object, so a card added to or removed from
		// either is seen by both.
		boardModel.elements = layerElements;
		layerElements.size();
		String direction = boardModel.levelConfig.direct;
		float layerX = 0.0F;
		float layerY;
		// For each named direction, the layer ends up 50 units in from the named edge and the
		// carpet spine sits on the opposite edge. For example, with "down", a board 800 high and
		// the board area's top at stage y 900, the clip is 900 high at y -100. The layer's y is
		// 900 - 800 + 50 = 150 inside the clip, so its bottom is 50 above the board's bottom.
		if (direction != null) {
			carpetSpine = AssetCache.getInstance().musicCache.obtain("game/carpet", 1.0F);
			float clipWidth = 0.0F;
			float clipHeight;
			float clipX;
			float clipY;
			float spineX;
			float spineY;
			String animation;
			if ("up".equalsIgnoreCase(direction)) {
				clipWidth = context.getBoardArea().getWidth();
				clipHeight = context.getScreenArea().getHeight() - context.getBoardArea().getY();
				layerX = getWidth() / 2.0F - elementLayer.getWidth() / 2.0F;
				layerY = getHeight() - elementLayer.getHeight() - 50.0F;
				spineX = getWidth() / 2.0F;
				animation = "idleDown";
				spineY = 0.0F;
				clipY = 0.0F;
				clipX = 0.0F;
			} else if ("down".equalsIgnoreCase(direction)) {
				clipWidth = context.getBoardArea().getWidth();
				clipHeight = context.getBoardArea().localToStageCoordinates(new Vector2(0.0F, context.getBoardArea().getHeight())).y;
				clipY = getHeight() - clipHeight;
				layerX = getWidth() / 2.0F - elementLayer.getWidth() / 2.0F;
				layerY = clipHeight - getHeight() + 50.0F;
				spineX = getWidth() / 2.0F;
				spineY = getHeight();
				animation = "idleUp";
				clipX = 0.0F;
			} else if ("left".equalsIgnoreCase(direction)) {
				clipWidth = context.getBoardArea().localToStageCoordinates(new Vector2(context.getBoardArea().getWidth(), 0.0F)).x;
				clipHeight = context.getBoardArea().getHeight();
				clipX = getWidth() - clipWidth;
				layerX = clipWidth - getWidth() + 50.0F;
				layerY = getHeight() / 2.0F - elementLayer.getHeight() / 2.0F;
				spineX = getWidth();
				spineY = getHeight() / 2.0F;
				animation = "idleRight";
				clipY = 0.0F;
			} else if (!"right".equalsIgnoreCase(direction)) {
				// An unrecognized non-null direction gets a 0 by 0 clip, with the layer and spine
				// both at the origin.
				clipHeight = 0.0F;
				clipY = 0.0F;
				clipX = 0.0F;
				layerX = 0.0F;
				layerY = 0.0F;
				spineX = 0.0F;
				animation = "idleDown";
				spineY = 0.0F;
			} else {
				clipWidth = context.getScreenArea().getWidth() - context.getBoardArea().getX();
				clipHeight = context.getBoardArea().getHeight();
				layerX = getWidth() - elementLayer.getWidth() - 50.0F;
				layerY = clipHeight / 2.0F - elementLayer.getHeight() / 2.0F;
				spineY = getHeight() / 2.0F;
				spineX = 0.0F;
				animation = "idleLeft";
				clipY = 0.0F;
				clipX = 0.0F;
			}
			carpetClip = new ClippingGroup();
			carpetClip.setSize(clipWidth, clipHeight);
			carpetClip.setPosition(clipX, clipY);
			addActor(carpetClip);
			carpetClip.addActor(elementLayer);
			carpetSpine.setAnimation(animation, true);
			carpetSpine.setPosition(spineX, spineY);
			addActor(carpetSpine);
		} else {
			addActor(elementLayer);
			layerY = 0.0F;
		}
		// Without a direction the layer sits at (0, 0) directly in the board; with one, this
		// position is relative to the clip group.
		elementLayer.setPosition(layerX, layerY);
		createTouchHandler();
		BoardHelper helper = new BoardHelper();
		helper.context = this.context;
		boardHelper = helper;
	}

	@Override
	public final void act(float delta) {
		// Children act first; any exception from the hint check is printed and swallowed, so a
		// hint failure does not stop the board's act.
		super.act(delta);
		try {
			if (isHintEnabled()) {
				checkAutoHint();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A hint shows only while the board accepts input, is not paused or over, and both the last
	 * touch and the last hint are at least remindInterval seconds old. A delay of 5 means 5000 on the
	 * clock.
	 */
	public final void checkAutoHint() {
		GameState model = this.model;
		if (model.canTouchDown && !model.gameOver && !model.paused) {
			// This repeats isHintEnabled's test, so a direct call also stops when the interval is
			// zero or less.
			if (model.levelConfig.remindInterval <= 0.0F) {
				return;
			}
			// Both gaps are required, so a recent touch delays the hint even when the last hint is
			// old, and the other way round.
			if (TimeUtil.now() - model.lastTouchTime >= model.levelConfig.remindInterval * 1000.0F
					&& TimeUtil.now() - model.lastHintTime >= model.levelConfig.remindInterval * 1000.0F) {
				ElementCard hintElement = model.elementPicker.hintCard();
				// The board falls back to its first free card when the picker offers no hint card.
				if (hintElement == null && freeElements.size() > 0) {
					hintElement = (ElementCard) freeElements.get(0);
				}
				if (hintElement != null) {
					GameContext context = this.context;
					if (context.getHint() != null) {
						context.getHint().showHintAt(hintElement);
					}
				}
				// The time is stamped even when no card or no hint view was found, so the next
				// attempt waits a full interval again.
				model.lastHintTime = TimeUtil.now();
			}
		}
	}

	/**
	 * Each call rebuilds the three lists from scratch, so it can run after any move. Free cards
	 * from a previous call that are now covered or outside the board lose their free status here.
	 */
	public final void assignElementTypes() {
		ArrayList allElements = this.allElements;
		allElements.clear();
		ArrayList freeElements = this.freeElements;
		freeElements.clear();
		ArrayList newlyFreed = this.newlyFreedElements;
		newlyFreed.clear();
		GameState model = this.model;
		allElements.addAll(model.elements);
		// A card is covered only by another card with a strictly higher z index whose polygon
		// intersects its own; cards with equal z index never cover each other.
		nextElement: for (ElementCard element : model.elements) {
			Geometry geometry = AztecEncoder.actorToPolygon(element);
			int zIndex = element.getZIndex();
			// skip elements covered by another element above them
			for (Actor actor : (ArrayList<Actor>) allElements) {
				if (actor == element || actor.getZIndex() <= zIndex || !geometry.intersects(AztecEncoder.actorToPolygon(actor))) {
					continue;
				}
				continue nextElement;
			}
			// An uncovered card outside the usable board area is neither free nor flipped.
			if (isInsideBoard(element)) {
				freeElements.add(element);
				// A free card whose animated flag is already set is kept out of the newly freed
				// list, so its types are not reassigned.
				if (!element.animated) {
					newlyFreed.add(element);
				}
			}
		}
		if (!newlyFreed.isEmpty()) {
			GoodBadStrategy strategy = model.strategy;
			ArrayList candidates = new ArrayList<>();
			for (ElementCard element : (ArrayList<ElementCard>) newlyFreed) {
				if (!element.animated && element instanceof SwitchConverterElement && element.typesAssignable) {
					candidates.add(element);
				}
			}
			// With no current card, the strategy assigns types to the candidates on its own.
			if (!candidates.isEmpty()) {
				GameState strategyModel = (GameState) strategy.model;
				ElementCard selected = strategyModel.currentCard;
				if (selected == null) {
					strategy.assignElementTypes(candidates, null);
				} else {
					// The open cards from the strategy's picker are what the current card is
					// tested against, and they are also passed on to the type pickers below.
					ArrayList boardElements = ((ElementPicker) strategy.typePool).openCards();
					boolean hasMatch = false;
					for (Object boardElement : boardElements) {
						// One placement of the current card on any open card is enough to take the
						// match branch.
						if (ElementUtils.findPlacement(selected, (ElementCard) boardElement) != null) {
							hasMatch = true;
							break;
						}
					}
					if (hasMatch) {
						LogUtil.logInfo("GoodBadStrategy.setElementTypes() - \u5b58\u5728\u5339\u914d.");
						// The first candidate keeps its types. Each later candidate gets types
						// picked against the open cards and the candidates already handled. A null
						// pick leaves that card's types unchanged.
						ArrayList types = new ArrayList<>(((GameState) strategy.model).levelConfig.elementTypes);
						ArrayList assigned = new ArrayList<>();
						for (ElementCard element : (ArrayList<ElementCard>) candidates) {
							if (!assigned.isEmpty()) {
								ArrayList picked = ElementMatcher.pickTypes(element, types, boardElements, assigned);
								if (picked != null) {
									element.setElementTypes(picked);
								} else {
									LogUtil.logInfo("SmartStrategy.setElementTypesWhenHasMatch() - \u4fdd\u8bc1\u4e0d\u4e86\u4e0d\u91cd\u590d\uff0c\u4e0d\u7ba1\u4e86");
								}
							}
							assigned.add(element);
						}
					} else {
						float minPer = strategy.minPer;
						float maxPer = strategy.maxPer;
						PlayStats matchStats = strategyModel.stats;
						LogUtil.logInfo("GoodBadStrategy.innerSetElementTypes() - \u8fdb\u5165\u667a\u80fd\u6a21\u5757,minPer="
								+ minPer + ",maxPer=" + maxPer + ",AvgMatchPerGoodElement=" + matchStats.matchesPerEntry());
						StatsEntry record = matchStats.lastEntry();
						// 0 = random, 1 = good types, 2 = bad types
						int mode;
						// The mode is derived from the last stats entry. For example, with
						// matchLimit 3, an entry in state 0 with count 1 gives mode 1, and count 4
						// gives mode 2. Counts 2 or 3 use the average: below minPer gives 1, above
						// maxPer gives 2, otherwise 0. No entry, or any other state, gives mode 0.
						if (record != null && record.state == 0) {
							int count = record.count;
							if (count >= 2) {
								if (count >= strategyModel.levelConfig.matchLimit + 1) {
									LogUtil.logInfo("GoodBadStrategy.setElementTypes() -  2,\u574f\u724c.");
									mode = 2;
								} else {
									float average = matchStats.matchesPerEntry();
									if (average < strategy.minPer) {
										LogUtil.logInfo("GoodBadStrategy.setElementTypes() - 3,\u597d\u724c.");
										mode = 1;
									} else if (!(average > strategy.maxPer)) {
										mode = 0;
									} else {
										LogUtil.logInfo("GoodBadStrategy.setElementTypes() - 4,\u574f\u724c.");
										mode = 2;
									}
								}
							} else {
								LogUtil.logInfo("GoodBadStrategy.setElementTypes() -  1,\u597d\u724c.");
								mode = 1;
							}
						} else {
							mode = 0;
						}
						// In mode 0 the candidates keep the types they already have.
						if (mode == 1) {
							strategy.assignGoodElementTypes(candidates, boardElements);
							LogUtil.logInfo("GoodBadStrategy.setElementTypes() - \u51fa\u597d\u724c");
						} else if (mode == 2) {
							GameState badModel = (GameState) strategy.model;
							List<ElementType> selectedTypes = badModel.currentCard.getElementTypes();
							// The pool handed to pickTypes holds the level's types minus those of
							// the current card. As in the match branch, the first candidate is
							// left as it was.
							ArrayList types = new ArrayList<>(badModel.levelConfig.elementTypes);
							types.removeAll(selectedTypes);
							ArrayList assigned = new ArrayList<>();
							for (ElementCard element : (ArrayList<ElementCard>) candidates) {
								if (!assigned.isEmpty()) {
									ArrayList picked = ElementMatcher.pickTypes(element, types, boardElements, assigned);
									if (picked != null) {
										element.setElementTypes(picked);
									} else {
										LogUtil.logInfo("SmartStrategy.setBadElementTypes() - \u4fdd\u8bc1\u4e0d\u4e86\u4e0d\u91cd\u590d\uff0c\u4e0d\u7ba1\u4e86");
									}
								}
								assigned.add(element);
							}
							LogUtil.logInfo("GoodBadStrategy.setElementTypes() - \u54c8\u54c8\u54c8\uff0c\u51fa\u5dee\u724c");
						} else {
							LogUtil.logInfo("GoodBadStrategy.setElementTypes() - \u968f\u673a");
						}
					}
				}
			}
		}
		// flipOnce is called on every free card in each pass. A card that is not free and still
		// has its animated flag set plays its back animation and has the flag cleared.
		for (ElementCard element : model.elements) {
			if (freeElements.contains(element)) {
				element.flipOnce();
				continue;
			}
			if (element.animated) {
				element.playBackAnimation();
				element.animated = false;
			}
		}
	}

	/**
	 * Reports whether a card lies fully within the board area, leaving out a 50-unit strip on the
	 * carpet's side when a carpet is showing.
	 */
	public final boolean isInsideBoard(ElementCard element) {
		String direction = model.levelConfig.direct;
		if (direction != null) {
			Actor spine = this.carpetSpine;
			// Without a visible carpet spine, every card counts as inside.
			if (spine != null && spine.isVisible()) {
				Rectangle elementBounds = ActorBounds.boundingRect(element);
				Rectangle boardBounds = ActorBounds.boundingRect(context.getBoardArea());
				// "up" and "right" move the rectangle by 50 instead of shrinking it, so the far
				// edge also moves 50 outward. For "up" this excludes only the bottom strip, where
				// the carpet lies.
				if ("up".equalsIgnoreCase(direction)) {
					boardBounds.setY(boardBounds.getY() + 50.0F);
				} else if ("down".equalsIgnoreCase(direction)) {
					boardBounds.setHeight(boardBounds.getHeight() - 50.0F);
				} else if ("left".equalsIgnoreCase(direction)) {
					boardBounds.setWidth(boardBounds.getWidth() - 50.0F);
				} else if ("right".equalsIgnoreCase(direction)) {
					boardBounds.setX(boardBounds.getX() + 50.0F);
				}
				// The whole card rectangle must be contained; touching the edge of the limit
				// counts, but partial overlap does not.
				return boardBounds.contains(elementBounds);
			}
		}
		return true;
	}

	public void createTouchHandler() {
		touchHandler = new BoardTouchHandler(context);
	}

	/**
	 * act checks this each frame before calling checkAutoHint.
	 */
	public boolean isHintEnabled() {
		return model.levelConfig.remindInterval > 0.0F;
	}

	/**
	 * Sets the touch flag first, then builds and starts the start animation with the context's
	 * header and footer views.
	 */
	public final void startGame() {
		// This must be true before the hint check can fire, since checkAutoHint requires
		// canTouchDown.
		model.canTouchDown = true;
		GameContext gameContext = context;
		StartAnimation animation = new StartAnimation(gameContext);
		animation.delay = 0.5F;
		animation.header = gameContext.getHeaderView();
		animation.footer = gameContext.getFooterView();
		new ArrayList<>(3);
		LogUtil.logInfo(StartAnimation.class.getName());
		animation.start();
	}
}
