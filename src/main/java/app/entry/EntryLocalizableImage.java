/*
 * Image spec with a single drawable string, null until assigned.
 */
package app.entry;

public final class EntryLocalizableImage extends ActorSpec {
   /// image init
   public String drawable;

   @Override
   public String toString() {
      return "EntryLocalizableImage [drawable=" + drawable + "]";
   }
}
