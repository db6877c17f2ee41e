package app.entry;

/**
 * Nine-patch progress bar entry; its insets are the ActorSpec ones.
 */
public class EntryContainer extends ActorSpec {
   public String bgRegion, barRegion;
   public String maxProgress, currentProgress, progressType;
   public String bgColor, barColor;
}
