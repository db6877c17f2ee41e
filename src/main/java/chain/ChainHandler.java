package chain;

import java.util.Map;

/** One step of an ActionQueue. */
public abstract class ChainHandler {
	public abstract void handle(Map<String, Object> params, ActionQueue chain);
}
