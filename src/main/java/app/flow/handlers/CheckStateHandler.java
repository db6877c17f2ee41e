/*
 * Chain step that has the board view assign element types, then passes the same gather map on.
 */
package app.flow.handlers;

import java.util.Map;

import app.media.LogUtil;
import game.GameContext;
import chain.ActionQueue;

public final class CheckStateHandler extends BaseHandler {
    // --- CONSTRUCTORS ---
    public CheckStateHandler(GameContext context) { super(context); }

    @Override
    public final void handle(Map<String, Object> gather, ActionQueue queue) {
        LogUtil.logDebug("CheckStateHandler()");
        context.getBoardView().assignElementTypes();
        queue.next(gather);
    }
}
