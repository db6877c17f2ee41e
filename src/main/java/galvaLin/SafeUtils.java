package galvaLin;

/**
 * The game's small helpers that R8 put into this class; its other members wait in pending as
 * SafeUtilsWaiting, its card factory as ElementFactory.
 */
final public class SafeUtils {

    /**
     * A null runnable is ignored.
     */
    public static void runIfNotNull(Runnable lambda) {
        if (lambda != null) {
            lambda.run();
        }
    }
}
