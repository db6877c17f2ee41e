package d8;

/**
 * A pre-game booster item's view holder (PreBoosterView.PreBoosterItem): the actors it finds in its
 * layout.
 */
public final class ViewRefs {
    public Object label, group, image, button, spine;
}
