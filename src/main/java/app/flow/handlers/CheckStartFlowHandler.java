/*
 * Chain step that logs and calls context.startFlow() without calling queue.next, so no later
 * handler runs from here.
 */
package app.flow.handlers;

import java.util.Map;

import app.media.LogUtil;
import game.GameContext;
import chain.ActionQueue;

public final class CheckStartFlowHandler extends BaseHandler {
    public CheckStartFlowHandler(GameContext context) { super(context); }
    @Override
    public final void handle(Map<String, Object> gather, ActionQueue queue) {
        LogUtil.logDebug("CheckStartFlowHandler()");
        context.startFlow();
    }
}
