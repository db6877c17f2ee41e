package app.entry;

/**
 * Left non-final so that EntrySpine can extend it. Fields stay null until assigned.
 */
public class EntrySpineBase extends ActorSpec {
   /// spine init
   public String name;
   public String scaleX, scaleY;
   public String color;
   public String flipX, flipY;
   public String rotation;
}
