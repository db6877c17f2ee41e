package q7;

/**
 * The game view's task runner (a name the game's obfuscator left): GameScreen gives its
 * ElementPlacement one; nothing in the game runs a task through it.
 */
public final class TaskRunner {
}
