package work.pending;

/**
 * One step of a guide group, as GuideLoader reads it from a step element of guides.xml. Plain
 * holder with public fields; the defaults are GuideLoader's (showFinger and canSkip true).
 */
public final class GuideStep {
    public String id;
    public String key;
    public String eventType;
    public String delegateActor;
    public String dragToActor;
    public String checker;
    public float padLeft;
    public float padTop;
    public float padRight;
    public float padBottom;
    public float fingerOffsetX;
    public float fingerOffsetY;
    public float dragToOffsetX;
    public float dragToOffsetY;
    public float dragRangeX;
    public float dragRangeY;
    public float textY;
    public float delay;
    public boolean showFinger = true;
    public boolean canSkip = true;
    public boolean showConfirm;
}
