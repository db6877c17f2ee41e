package guide;

import java.util.HashMap;
import java.util.Map;

/**
 * The checkers that guides.xml names by class (a step's or a group's "checker" attribute, e.g.
 * cn.lorrolix.common.guide.checkers.LotteryBeforeChecker): each is a StepCheck made once by its
 * name and kept.
 */
public final class GuideChecks {
    private static final Map<String, StepCheck> checks = new HashMap<>();

    private GuideChecks() {
    }

    static synchronized StepCheck get(String className) {
        StepCheck check = checks.get(className);
        if (check == null) {
            try {
                check = (StepCheck) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("guide checker " + className, e);
            }
            checks.put(className, check);
        }
        return check;
    }

    public static boolean check(String className) {
        return get(className).check();
    }

    public static void afterCheck(String className) {
        get(className).afterCheck();
    }

    /** A group gated by a checker is shown while its check holds. */
    public static boolean isLabelAllowed(String className) {
        return check(className);
    }

    /** A gated group that has run records it through its checker's afterCheck. */
    public static void markLabelDone(String className) {
        afterCheck(className);
    }
}
