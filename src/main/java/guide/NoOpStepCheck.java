package guide;

/**
 * 空的 StepCheck 实现。
 * <p>
 * check 始终返回 false，afterCheck 不做任何事。
 * </p>
 */
public class NoOpStepCheck implements StepCheck {
    /**
     * Returning false means this check never passes.
     */
    @Override
    public boolean check() {
        return false;
    }

    @Override
    public void afterCheck() {
    }
}
