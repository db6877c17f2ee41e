package app.geometry;

/**
 * A holder whose value its owner sets and reads (an actor, a preference); kind tells the uses
 * apart. Its other members wait in pending as DelegateHolderWaiting.
 */
public final class DelegateHolder {
    public final int kind;
    public Object value;

    /**
     * The tag is ignored, and value stays null until the caller assigns it.
     */
    public DelegateHolder(int j, byte tag) {
        this.kind = j;
    }
}
