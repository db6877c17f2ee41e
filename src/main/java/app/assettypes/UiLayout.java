package app.assettypes;

import app.entry.ActorSpec;

/**
 * A UI layout file (ui/**.xml) read by UiLayoutLoader: the spec tree of its root element. The
 * registry (services.ServiceRegistryImpl) builds fresh actors from it.
 */
public final class UiLayout {
	public ActorSpec root;
}
