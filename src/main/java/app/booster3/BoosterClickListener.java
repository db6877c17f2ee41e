/*
 * Handles taps on a booster button: a locked button shows its unlock level, an exhausted limited
 * one opens a BoosterDialog, and otherwise the booster is applied. Undo pops the last
 * HistoryRecord from the shared GameState history, rewinds the turn and animates the recorded card
 * back to the board, the queue or a domino section according to the record type. Gold card creates
 * a gold element, pushes a gold record so undo can reverse it, and flies it into the current-card
 * slot. After a successful use, the count drops unless the booster is unlimited, boostersLocked is
 * set, and a runnable is queued on the view 0.5 s later.
 */
package app.booster3;

import app.event.ActorEventUtils;
import app.daily.AnalyticsLog;
import app.async.UiActionRunner;
import app.audio.ButtonSound;
import app.booster2.BoosterActor;
import app.card.DominoSection;
import app.card.ElementCard;
import app.card.SmallCard;
import app.booster.BoosterDialog;
import app.dash.DispatchRunnable;
import app.ui.effect.MessageToast;
import galvaLin.SafeUtils;
import game.GameContext;
import game.GameState;
import app.game.board.GameScreenHolder;
import model.BaseSection;
import app.model.HistoryRecord;
import app.listener.ActionTask;
import app.listener.TaskDispatcher;
import app.media.ActorUtils;
import app.resources.LocalizedStrings;
import app.task.TaskManager;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.domino.entity.HistoryType;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.google.android.gms.ads.internal.util.y_2;
import game.UndoHistory;

import java.util.ArrayList;
import java.util.Map;

/**
 * BoosterView attaches one listener per button: view supplies the shared GameState and
 * GameContext, and button supplies the type, count and unlock flags.
 */
public final class BoosterClickListener extends InputListener {
	public final BoosterView view;
	public final BoosterActor button;

	public BoosterClickListener(BoosterView view, BoosterActor actor) {
		this.view = view;
		this.button = actor;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		System.out.println("model.isCanTouchDown()=" + this.view.model.canTouchDown + ",model.isBoostersLocked()=" + this.view.model.boostersLocked);
		// Both flags live on the shared GameState. An undo clears canTouchDown and any successful
		// use sets boostersLocked, so a tap during the animation is ignored.
		if (this.view.model.canTouchDown && !this.view.model.boostersLocked) {
			ButtonSound.play();
			if (this.button.unlocked) {
				ActorEventUtils.play(this.button, "common/ActorClicked");
				// Only an exhausted limited booster goes to the dialog; an unlimited one with a
				// count of 0 is still applied.
				if (this.button.count <= 0 && !this.button.unlimited) {
					Stage stage = this.view.getStage();
					// When the view has no stage, the tap plays the sound and click effect but
					// opens nothing.
					if (stage != null) {
						GameState model = this.view.model;
						// dialogOpen stays true until the close callback clears it, and the
						// callback then reloads every button's count from settings through
						// updateCounts.
						model.dialogOpen = true;
						BaseDialog dialog = new BoosterDialog(this.button.type, 0).build();
						ActorUtils.showDialog(dialog, stage);
						dialog.setCloseCallback(new Runnable() {
							@Override
							public final void run() {
								BoosterView boosterView = BoosterClickListener.this.view;
								GameState state = boosterView.model;
								state.dialogOpen = false;
								boosterView.updateCounts();
							}
						});
					}
				} else {
					GameContext holder = this.view.game;
					BoosterType type = this.button.type;
					// useOk turns false when undo finds no history or the type is neither booster;
					// the lock and delayed runnable are then skipped.
					boolean useOk = true;
					if (type == BoosterType.boosterUndo) {
						ElementBoardView boardView = holder.getBoardView();
						GameState model = boardView.model;
						// Undo the last recorded move, if any
						if (((ArrayList) model.history.moves).size() > 0) {
							GameContext game = boardView.context;
							if (game.getHint() != null) {
								game.getHint().hideHint();
							}

							// Input is blocked before any animation starts, and nothing in this
							// method restores it.
							model.canTouchDown = false;
							ArrayList items = (ArrayList) model.history.moves;
							// The newest record is removed, so repeated undos walk back through
							// moves in reverse order, each rewinding turn to the value stored with
							// that record.
							HistoryRecord item = (HistoryRecord) items.remove(items.size() - 1);
							model.turn = item.turn;
							// Every case needs both target and currentCard. Without them only the
							// pop and turn rewind happen, yet the finish runnable and count
							// decrement below still run.
							switch (item.type) {
								case normal: {
									ElementCard element = item.target;
									if (element != null && item.currentCard != null) {
										// The card's center goes to stage and then to elementLayer
										// coordinates so it can be reparented without a jump. A
										// center at stage (400, 300) with the layer offset by
										// (100, 50) lands at local (300, 250).
										Vector2 stagePos = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
										Vector2 localPos = boardView.elementLayer.stageToLocalCoordinates(stagePos);
										element.setPosition(localPos.x, localPos.y, Align.center);
										boardView.elementLayer.addActor(element);
										model.elements.add(element);
										// cardContext holds where the card sat on the board. The
										// parabola and rotation bring it back there in 0.5 s, and
										// a 0.1 s pause comes before the runnable.
										float targetX = element.cardContext.x;
										float targetY = element.cardContext.y;
										float rotation = element.cardContext.rotation;
										element.playJump(rotation);
										SequenceAction actions = Actions.sequence();
										ParallelAction parallel = Actions.parallel();
										Action parabolaAction = MyActions.parabolaMoveToAligned(targetX, targetY, 1, 300.0F, 0.5F, Interpolation.pow2Out);
										parallel.addAction(parabolaAction);
										RotateToAction rotateAction = Actions.rotateTo(rotation, 0.5F);
										parallel.addAction(rotateAction);
										actions.addAction(parallel);
										actions.addAction(Actions.delay(0.1F));
										actions.addAction(Actions.run(new UiActionRunner(7, boardView)));
										element.addAction(actions);
										// Restores the card that was current when this move was
										// recorded.
										game.getElementQueue().showCurrentElement(item.currentCard, item);
									}
									break;
								}
								case queue:
									if (item.target != null && item.currentCard != null) {
										// Pending board actions are dropped before the card is
										// taken back into the queue.
										game.getBoardController().actionQueue.clear();
										ElementCard element = item.target;
										ElementQueueView queueView = game.getElementQueue();

										// A card still flagged as animated is played back and
										// unflagged, so its state matches a card waiting in the
										// queue.
										if (element.animated) {
											element.playBackAnimation();
											element.animated = false;
										}

										Vector2 stagePos = element.localToStageCoordinates(new Vector2(element.getWidth() / 2.0F, element.getHeight() / 2.0F));
										Vector2 localPos = queueView.groups.queueGroup.stageToLocalCoordinates(stagePos);
										element.setPosition(localPos.x, localPos.y, Align.center);
										queueView.groups.queueGroup.addActor(element);
										// Index 0 makes the card the front of queueCards. It then
										// slides to the group's right edge in 0.2 s; a 500-wide
										// group and a 100-wide card give a center x of 450.
										queueView.state.queueCards.add(0, element);
										element.resetToBack();
										SequenceAction sequence = Actions.sequence();
										ParallelAction parallel = Actions.parallel();
										MoveToAction moveAction = Actions.moveToAligned(queueView.groups.queueGroup.getWidth() - element.getWidth() / 2.0F, queueView.groups.queueGroup.getHeight() / 2.0F, Align.center, 0.2F);
										parallel.addAction(moveAction);
										RotateToAction rotateToAction = Actions.rotateTo(0.0F, 0.2F);
										parallel.addAction(rotateToAction);
										sequence.addAction(parallel);
										sequence.addAction(Actions.run(new com.google.android.gms.ads.internal.overlay.a_2(5, queueView)));
										element.addAction(sequence);
										game.getElementQueue().showCurrentElement(item.currentCard, item);
									}
									break;
								case gold: {
									ElementCard element = item.target;
									if (element != null && item.currentCard != null) {
										// For a card placed by the gold booster, cardContext holds
										// the gold button's stage center, so undo flies it back
										// toward that button.
										float targetX = element.cardContext.x;
										float targetY = element.cardContext.y;
										float rotation = element.cardContext.rotation;
										element.startFlip(0.0F);
										Vector2 stagePos = element.localToStageCoordinates(new Vector2());
										// The card is lifted to the stage root at its stage
										// origin, shrinks to 0.6 scale in flight and removes
										// itself once the runnable has fired.
										element.setPosition(stagePos.x, stagePos.y);
										boardView.getStage().addActor(element);
										SequenceAction sequence = Actions.sequence();
										ParallelAction parallel = Actions.parallel();
										Action parabolaAction = MyActions.parabolaMoveToAligned(targetX, targetY, 1, 400.0F, 0.2F, Interpolation.pow2Out);
										parallel.addAction(parabolaAction);
										parallel.addAction(Actions.rotateTo(rotation, 0.2F));
										parallel.addAction(Actions.scaleTo(0.6F, 0.6F, 0.2F));
										sequence.addAction(parallel);
										sequence.addAction(Actions.run(new ActionTask(6, boardView)));
										sequence.addAction(Actions.removeActor());
										element.addAction(sequence);
										game.getElementQueue().showCurrentElement(item.currentCard, item);
									}
									break;
								}
								case firstSection:
									if (item.target != null && item.currentCard != null) {
										// Here target is a DominoSection. The spawned SmallCard is
										// removed and the section restores its element where it
										// stands.
										DominoSection section = (DominoSection) item.target;
										((SmallCard) item.spawned).remove();
										section.restoreElement();
										game.getElementQueue().showCurrentElement(item.currentCard, item);
									}
									break;
								case secondSection:
									if (item.target != null && item.currentCard != null) {
										DominoSection section = (DominoSection) item.target;
										// Unlike firstSection, this section had left the board, so
										// it rejoins elementLayer and model.elements before being
										// restored. It then pops in from scale 0 through 1.1 to
										// 1.0 over 0.2 s.
										boardView.elementLayer.addActor(section);
										model.elements.add(section);
										((SmallCard) item.spawned).remove();
										section.restoreElement();
										game.getElementQueue().showCurrentElement(item.currentCard, item);
										section.setScale(0.0F);
										SequenceAction action = Actions.sequence();
										action.addAction(Actions.scaleTo(1.1F, 1.1F, 0.1F));
										action.addAction(Actions.scaleTo(1.0F, 1.0F, 0.1F));
										TaskDispatcher dispatcher = new TaskDispatcher(19, boardView);
										action.addAction(Actions.run(dispatcher));
										section.addAction(action);
									}
									break;
								default:
									break;
							}

							// Whatever the record type, this runnable fires on the board view
							// after 0.6 s, matching the longest case animation (0.5 s move plus
							// 0.1 s delay).
							SequenceAction finishSequence = Actions.sequence();

							Runnable runnable = new y_2(14, boardView);
							Action action = Actions.run(runnable);
							finishSequence.addAction(Actions.delay(0.6F));
							finishSequence.addAction(action);

							boardView.addAction(finishSequence);

							TaskManager.getInstance().onEvent("booster_used", (Map) Map.of("type", BoosterType.boosterUndo));

							BoosterActor undoButton = holder.getBoosterView().boosterButtons.get(BoosterType.boosterUndo);
							if (!undoButton.unlimited) {
								// Unlimited boosters keep their count; others drop by one, so 3
								// becomes 2.
								undoButton.setCount(undoButton.count - 1);
							}
						} else {
							// Empty history spends nothing and sets no lock.
							useOk = false;
						}

					} else if (type == BoosterType.boosterGoldCard) {
						ElementBoardView boardView = holder.getBoardView();
						GameContext game = boardView.context;
						if (game.getHint() != null) {
							game.getHint().hideHint();
						}

						// The gold card starts at the gold button's stage center with rotation 0,
						// and those values are stored in its section, which is where an undo later
						// sends it.
						Vector2 center = ActorUtils.getStageCenter(game.getBoosterView().boosterButtons.get(BoosterType.boosterGoldCard));

						BaseSection cardSection = new BaseSection(ElementType.eleGold.getId());
						cardSection.x = center.x;
						cardSection.y = center.y;
						cardSection.rotation = 0.0F;
						ElementCard element = SafeUtils.createElement(cardSection, game);
						element.setPosition(center.x, center.y, Align.center);
						boardView.getStage().addActor(element);
						element.startFlip(270.0F);

						// Record the gold card placement so it can be undone
						UndoHistory history = boardView.model.history;
						HistoryRecord goldItem = new HistoryRecord(HistoryType.gold);
						GameState state = (GameState) history.state;
						// currentCard and turn are captured before the queue changes so undo can
						// restore them. Position and rotation are saved only when a current card
						// exists.
						ElementCard lastElement = state.currentCard;
						goldItem.currentCard = lastElement;
						goldItem.target = element;
						goldItem.turn = state.turn;
						if (lastElement != null) {
							goldItem.x = lastElement.getX();
							goldItem.y = lastElement.getY();
							goldItem.rotation = lastElement.getRotation();
						}

						((ArrayList) history.moves).add(goldItem);
						// The current card leaves over 0.2 s and the gold card takes its place. It
						// then flies to (width / 2, height / 2 + 36) of currentGroup's size,
						// turning to -90 degrees over 0.3 s.
						game.getElementQueue().removeCurrent(0.2F);
						game.getElementQueue().moveToCurrent(element);
						Actor queueLayer = game.getElementQueue().groups.currentGroup;
						SequenceAction sequence = Actions.sequence();
						ParallelAction parallel = Actions.parallel();
						Action parabolaAction = MyActions.parabolaMoveToAligned(queueLayer.getWidth() / 2.0F, queueLayer.getHeight() / 2.0F + 36.0F, 1, 300.0F, 0.3F, null);
						parallel.addAction(parabolaAction);
						parallel.addAction(Actions.rotateTo(-90.0F, 0.3F));
						sequence.addAction(parallel);
						element.addAction(sequence);

						TaskManager.getInstance().onEvent("booster_used", (Map) Map.of("type", BoosterType.boosterGoldCard));

						BoosterActor goldButton = holder.getBoosterView().boosterButtons.get(BoosterType.boosterGoldCard);
						if (!goldButton.unlimited) {
							goldButton.setCount(goldButton.count - 1);
						}

					} else {
						useOk = false;
					}

					// Logged for every applied-booster path, including a failed undo or an unknown
					// type.
					AnalyticsLog.logEvent("booster_" + type.code);
					if (useOk) {
						GameState model = this.view.model;

						// boostersLocked blocks every booster button, and this method never clears
						// it. The only follow-up is the runnable queued on the view 0.5 s later.
						model.boostersLocked = true;

						DispatchRunnable dispatchRunnable = new DispatchRunnable(4, this.view);
						this.view.addAction(Actions.delay(0.5F, Actions.run(dispatchRunnable)));
					}
				}
			} else {
				// A locked button shows its unlock level in a toast for 3 s and performs no
				// booster work.
				MessageToast messageToast = new MessageToast();
				messageToast.setMessage(LocalizedStrings.format2("vstring/msg_unlock_level", String.valueOf(this.button.type.unlockedLevel)));
				messageToast.displayTime = 3.0F;
				messageToast.show();
			}

		}

		// InputListener's own touchDown returns false, so this listener does not claim the touch
		// for later touchUp or drag events.
		return super.touchDown(event, x, y, pointer, button);
	}

}
