package services;

/** Listener in LorroLix.lifecycles. */
public interface LifecycleListener {
}
