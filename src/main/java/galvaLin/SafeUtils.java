/*
 * Turns a board section into its card: createElement tests the section's typeId against
 * ElementType ids and then two properties, builds the card, initializes it and binds it to the
 * game context. runIfNotNull runs a callback only when one is given.
 */
package galvaLin;

import app.card.AddMovesElement;
import app.card.BigElement;
import app.card.BoosterCard;
import app.card.ChipsElement;
import app.card.SwitchConverterElement;
import app.card.DominoSection;
import app.card.ElementCard;
import app.card.FanCard;
import app.card.GoldCard;
import app.card.HelperCard;
import app.card.KeyCard;
import app.card.LockCard;
import app.card.SafeCard;
import app.card.SafeLockCard;
import app.card.SmallCard;

import cn.lorrolix.domino.entity.ElementType;

import game.GameContext;

import model.BaseSection;

/**
 * The game's small helpers that R8 put into this class, its card factory among them; its other
 * members wait in pending as SafeUtilsWaiting.
 */
final public class SafeUtils {

    /**
     * Matching type ids win over properties, and "passes" is tested before "chips". A section
     * matching nothing becomes a SwitchConverterElement.
     */
    public static ElementCard createElement(BaseSection section, GameContext gameContext) {
        // Each id test is an exact match, and a typeId equal to none of them falls through to the
        // property tests. SmallCard is matched by the literal 101, not by an ElementType id.
        int id = section.typeId;
        // Properties are compared as exact text, so values such as "true" do not count, and a
        // missing property is no error.
        ElementCard card;
        // For the safe types, the letter sets the second argument, A as 1 and B as 2, and the lock
        // digit sets the third: eleSafeLockB4 builds SafeLockCard(section, 2, 4), and eleSafeKeyA
        // builds SafeCard(section, 1).
        if (id == ElementType.eleGold.getId())
            card = new GoldCard(section);
        else if (id == ElementType.eleAddMoves.getId())
            card = new AddMovesElement(section);
        else if (id == ElementType.eleBig.getId())
            card = new BigElement(section);
        else if (id == ElementType.ele2Sections.getId())
            card = new DominoSection(section);
        else if (id == ElementType.eleLock.getId())
            card = new LockCard(section);
        else if (id == ElementType.eleKey.getId())
            card = new KeyCard(section);
        else if (id == 101)
            card = new SmallCard(section);
        else if (id == ElementType.eleFan.getId())
            card = new FanCard(section);
        else if (id == ElementType.eleHelper.getId())
            card = new HelperCard(section);
        else if (id == ElementType.eleSafeKeyA.getId())
            card = new SafeCard(section, 1);
        else if (id == ElementType.eleSafeKeyB.getId())
            card = new SafeCard(section, 2);
        else if (id == ElementType.eleSafeLockA2.getId())
            card = new SafeLockCard(section, 1, 2);
        else if (id == ElementType.eleSafeLockA4.getId())
            card = new SafeLockCard(section, 1, 4);
        else if (id == ElementType.eleSafeLockA6.getId())
            card = new SafeLockCard(section, 1, 6);
        else if (id == ElementType.eleSafeLockB2.getId())
            card = new SafeLockCard(section, 2, 2);
        else if (id == ElementType.eleSafeLockB4.getId())
            card = new SafeLockCard(section, 2, 4);
        else if (id == ElementType.eleSafeLockB6.getId())
            card = new SafeLockCard(section, 2, 6);
        else if ("1".equals(section.getProperty("passes")))
            card = new BoosterCard(section);
        else if ("1".equals(section.getProperty("chips")))
            card = new ChipsElement(section);
        else
            card = new SwitchConverterElement(section);
        // init() is called before this method sets stage and board.
        card.init();
        card.stage = gameContext;
        // board is read from gameContext.getGameState() once, when the card is created.
        card.board = gameContext.getGameState();
        return card;
    }

    /**
     * A null runnable is ignored, and anything thrown by run reaches the caller.
     */
    public static void runIfNotNull(Runnable lambda) {
        if (lambda != null) {
            lambda.run();
        }
    }
}
