package app.entry;

/**
 * Left non-final so that EntrySpine can extend it. Fields stay null until assigned. ActorFactory
 * builds it as a progress bar, from the EntryContainer fields.
 */
public class EntrySpineBase extends EntryContainer {
   /// spine init
   public String name;
   public String scaleX, scaleY;
   public String color;
   public String flipX, flipY;
   public String rotation;
}
