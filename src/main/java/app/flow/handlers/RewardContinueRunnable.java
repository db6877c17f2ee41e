/*
 * Resumes the handler chain by passing the stored map to the stored queue; RewardHandler schedules
 * it after its reward delay.
 */
package app.flow.handlers;

import java.util.Map;

import chain.ActionQueue;

public final class RewardContinueRunnable
    implements Runnable
{

    public RewardContinueRunnable(Map map, ActionQueue actionqueue) {
        queue = actionqueue;
        context = map;
    }

    public void run() {
        queue.next(context);
    }

    public final ActionQueue queue;
    public final Map context;
}
