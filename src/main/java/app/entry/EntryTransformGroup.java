/*
 * Group spec with a transform string and a child list that starts with room for three.
 */
package app.entry;

import java.util.ArrayList;

public final class EntryTransformGroup extends ActorSpec {
   /// transform init
   public String transform;
   public final ArrayList<ActorSpec> children;

   public EntryTransformGroup () {
      this.children = new ArrayList<>(3);
   }

   @Override
   public String toString() {
      // The text uses the "EntryGroup" prefix, so printed output looks the same as EntryGroup's;
      // check the class to tell them apart.
      return "EntryGroup " +
         "[transform=" + transform + ", " +
         "children=" + children + "]";
   }
}
