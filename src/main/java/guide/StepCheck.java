/*
 * Declares a boolean check and an afterCheck hook for implementations to supply.
 */
package guide;

public interface StepCheck {
    boolean check();
    void afterCheck();
}
