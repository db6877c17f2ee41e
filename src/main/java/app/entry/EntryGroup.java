/*
 * Group spec holding a transform string and an ordered list of child specs, which may themselves
 * be groups.
 */
package app.entry;

import java.util.ArrayList;

public final class EntryGroup extends ActorSpec {
   /// transform init
   public String transform;
   public final ArrayList<ActorSpec> children;

   public EntryGroup () {
      // Capacity 3 is only a starting size; the list grows as children are added, and since the
      // field is final, only the list's contents change.
      this.children = new ArrayList<>(3);
   }

   @Override
   public String toString() {
      // ArrayList.toString calls each child's toString, so nested groups print recursively.
      return "EntryGroup " +
         "[transform=" + transform + ", " +
         "children=" + children + "]";
   }
}
