/*
 * Packs several deferred actions into one Runnable: kind picks the action, and target is cast to
 * the type that action needs, so a kind paired with a target of another type throws
 * ClassCastException when run. Instances are handed to delays or callbacks, as
 * BoosterClickListener does with kind 0 and a DashBoard.
 */
package app.dash;

import app.barcode.aztec.GameUtils;
import app.booster.BuyDiscountPackDialog;
import app.booster2.HelperEffectActor;
import app.booster3.PauseController;
import app.listener.BoardController;
import app.media.AudioManager;
import app.param.AppHelper;
import app.merge.dialog.RewardedBubbleDialog;
import app.resources.LocalizedStrings;
import booster.BoosterButton;
import rank.PlayerHeadActor;
import cards.CardState;
import game.llk.GameState;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import util.ObjectPair;
import w2.ElementPlacement;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public CallbackRunnable(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch(kind) {
            // Ends the busy period that the gold card booster starts on the DashBoard.
            case 0: {
                ((DashBoard) this.target).state.busy = false;
                break;
            }
            // Re-enables touches on the purchase dialog before reporting the successful purchase.
            case 1: {
                ((BuyDiscountPackDialog) this.target).setCanTouch(true);
                GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_buy_succeed"));
                break;
            }
            case 2: {
                ((BoosterButton) this.target).activate();
                break;
            }
            // Removes the helper effect actor from its parent.
            case 3: {
                ((HelperEffectActor) this.target).remove();
                break;
            }
            // Expects an ObjectPair whose b is a CardState; only that card state is unlocked.
            case 4: {
                ((CardState) ((ObjectPair) this.target).b).locked = false;
                break;
            }
            // Retry confirmed from the pause dialog: the same level starts again.
            case 5: {
                AudioManager.stopMusic();
                // Playing the level again leaves it, and the quit dialog has listed the win streak
                // as lost with it (a daily step's costs its ticket instead).
                if (((PauseController) this.target).state.levelInfo == null) {
                    ElementPlacement.loseWinStreak();
                }
                AppHelper.openLevel(((PauseController) this.target).state.level);
                break;
            }
            // Expects an ObjectPair whose b is a GameState, and marks its dialog as closed.
            case 6: {
                ((GameState) ((ObjectPair) this.target).b).dialogOpen = false;
                break;
            }
            // Shows the player head with its on group visible, while both the off group and the
            // empty head image are hidden.
            case 7: {
                PlayerHeadActor playerHeadActor = (PlayerHeadActor) this.target;
                playerHeadActor.setVisible(true);
                Group frontGroup = (Group) playerHeadActor.views.onGroup;
                frontGroup.setVisible(true);
                ((Group) playerHeadActor.views.offGroup).setVisible(false);
                ((Image) playerHeadActor.views.headEmpty).setVisible(false);
                break;
            }
            // The countdown bubble is put away before the item is placed on its grid position.
            case 8: {
                RewardedBubbleDialog dialog = (RewardedBubbleDialog) this.target;
                dialog.timer.expire();
                // The item goes to the board controller of the dialog's merge state, at the
                // dialog's grid position.
                BoardController boardController = dialog.mergeState.boardController;
                boardController.placeElement(dialog.gridPosition.x, dialog.gridPosition.y, dialog.item);
                break;
            }
            // Every kind outside 0 to 8 treats target as an actor and removes it.
            default: {
                ((Actor) this.target).remove();
                break;
            }
        }
    }
}
