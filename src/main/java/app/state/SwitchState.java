package app.state;

/**
 * A card overlay's state (SwitchConverterElement): for a switch, the direction that hides a type
 * (1 the first, 2 the second).
 */
public final class SwitchState {
    public int direction;
}
