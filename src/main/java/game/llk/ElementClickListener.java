/*
 * Handles presses on a booster button during play. Input is ignored while the shared GameState
 * blocks it. Otherwise a click sound plays, and then the code either names the unlock level, opens
 * a purchase dialog when the booster has run out, or applies a hint or shuffle to the board
 * reached through board.logic.boardGrid. Applying a booster lowers its count unless it is
 * unlimited, sets state.busy and schedules a callback on the board half a second later. Every path
 * returns the superclass result.
 */
package game.llk;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.booster.BoosterDialog;
import app.booster2.BoosterActor;
import app.context.GameSettings;
import app.event.ActorEventUtils;
import app.geometry.DelegateHolder;
import app.listener.CallbackRunnable;
import app.media.ActorUtils;
import app.rank.model.Pair2;
import app.resources.LocalizedStrings;
import app.ui.effect.MessageToast;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 道具按钮点击事件监听器
 */
public final class ElementClickListener extends InputListener {
    public final GameBoard board;
    public final BoosterActor element;

    /**
     * @param board   所属游戏面板
     * @param element 点击的道具按钮
     */
    public ElementClickListener(GameBoard board, BoosterActor element) {
        this.board = board;
        this.element = element;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // 如果游戏未启动、锁定或已结束，忽略输入
        GameBoard gameBoard = this.board;
        GameState state = gameBoard.state;

        // If any of these flags blocks input, the press falls through to the default listener with
        // no sound or effect.
        if (!state.inputEnabled || state.dialogOpen || state.gameOver || state.busy || !state.active || state.busy) {
            return super.touchDown(event, x, y, pointer, button);
        }
        // 播放点击音效
        ButtonSound.play();
        BoosterActor boosterActor = this.element;
        // 检查道具是否已解锁
        if (boosterActor.unlocked) {
            // 发送点击事件
            ActorEventUtils.play(boosterActor, "common/ActorClicked");
            // 检查道具数量
            if (boosterActor.count <= 0 && !boosterActor.unlimited) {
                Stage stage = gameBoard.getStage();
                if (stage != null) {
                    // dialogOpen stays true until the dialog's close callback clears it, and while
                    // it is set the check above rejects further booster presses.
                    state.dialogOpen = true;
                    BaseDialog dialog = (BoosterDialog) new BoosterDialog(boosterActor.type, 2).build();
                    ActorUtils.showDialog(dialog, stage);
                    // On close, every booster button's count is reloaded from the saved settings,
                    // so the buttons show the stored counts after the dialog.
                    dialog.setCloseCallback(new Runnable() {
                        @Override
                        public final void run() {
                            GameBoard gameBoard = ElementClickListener.this.board;
                            gameBoard.state.dialogOpen = false;
                            HashMap map = gameBoard.boosterButtons;
                            Iterator iterator = map.keySet().iterator();
                            while (iterator.hasNext()) {
                                BoosterType boosterType = (BoosterType) iterator.next();
                                ((BoosterActor) map.get(boosterType)).setCount(GameSettings.getInstance().settings.getBoosterCount(boosterType));
                            }
                        }
                    });
                }
            } else {
                DelegateHolder holder = gameBoard.logic.boardGrid;
                BoosterType boosterType = boosterActor.type;
                BoosterType hintType = BoosterType.boosterHint;
                // The holder's value is cast to LlkGameScreen, which supplies the element list,
                // the pair search, the shuffle and its own booster panel.
                LlkGameScreen cardBoard = (LlkGameScreen) holder.value;
                if (boosterType == hintType) {
                    // Every selection is cleared first, so an earlier pick does not stay tinted
                    // while the hint pair is highlighted.
                    Iterator iterator = cardBoard.data.elementActors.iterator();
                    while (iterator.hasNext()) {
                        ((LlkElement) iterator.next()).setSelected(false);
                    }
                    // When findPair returns null, a toast is shown instead and no hint is spent.
                    Pair2 pair = cardBoard.findPair();
                    if (pair != null) {
                        LlkElement first = (LlkElement) pair.key, second = (LlkElement) pair.value;
                        first.highlight();
                        second.highlight();
                        // The found pair is handed to EliminateTask 0.1 s later, once the
                        // highlight animation has started.
                        Timer.schedule(new EliminateTask(cardBoard, first, second), 0.1f);
                        // 扣除道具数量
                        BoosterActor hintButton = (BoosterActor) cardBoard.boosterPanel.boosterButtons.get(hintType);
                        if (!hintButton.unlimited) {
                            hintButton.setCount(hintButton.count - 1);
                        }
                    } else {
                        GameUtils.showToast(LocalizedStrings.get("vstring/msg_llk_no_match_pair"));
                    }
                } else if (boosterType == BoosterType.boosterShuffle) {
                    // 洗牌
                    cardBoard.shuffleBoard();
                    // 扣除道具数量
                    BoosterActor shuffleButton = (BoosterActor) cardBoard.boosterPanel.boosterButtons.get(BoosterType.boosterShuffle);
                    if (!shuffleButton.unlimited) {
                        shuffleButton.setCount(shuffleButton.count - 1);
                    }
                } else {
                    // Booster types other than hint and shuffle do nothing here and do not set the
                    // busy flag.
                    return super.touchDown(event, x, y, pointer, button);
                }
                // busy blocks booster presses until the callback scheduled 0.5 s later runs. This
                // line is also reached after a hint that found no pair.
                state.busy = true;
                gameBoard.addAction(Actions.delay(0.5f, Actions.run(new CallbackRunnable(0x4, gameBoard))));
            }
        } else {
            MessageToast toast = new MessageToast();
            // A locked booster only shows a three-second toast naming the level at which its type
            // unlocks.
            toast.setMessage(LocalizedStrings.format2("vstring/msg_unlock_level", String.valueOf(boosterActor.type.unlockedLevel)));
            toast.displayTime = 3f;
            toast.show();
        }
        return super.touchDown(event, x, y, pointer, button);
    }
}
