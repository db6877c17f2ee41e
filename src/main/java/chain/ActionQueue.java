package chain;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handlers run one after another over one map of values. Each handler goes on with next(map) or
 * ends the chain with fail(map); either way the finish handler, if set, runs last.
 */
public class ActionQueue {
	public final ArrayList<ChainHandler> handlers = new ArrayList<ChainHandler>();
	public ChainHandler finishHandler;
	public int index;

	public void add(ChainHandler handler) {
		handlers.add(handler);
	}

	public void start(Map<String, Object> map) {
		index = 0;
		next(map);
	}

	/** Drops every handler, so the queue can be filled again. */
	public void clear() {
		handlers.clear();
		index = 0;
	}

	@SuppressWarnings("unchecked")
	public void next(Map map) {
		if (index < handlers.size()) {
			handlers.get(index++).handle(map, this);
		} else {
			finish(map);
		}
	}

	public void fail(Map map) {
		index = handlers.size();
		finish(map);
	}

	@SuppressWarnings("unchecked")
	void finish(Map map) {
		ChainHandler handler = finishHandler;
		// The finish handler runs once, however the chain ended.
		finishHandler = null;
		if (handler != null) {
			handler.handle(map, this);
		}
	}
}
