/*
 * Animation spec whose name, loop and flip values are all raw strings, null until set; toString
 * quotes each value, so null prints as 'null'.
 */
package app.entry;

public final class EntryAnimation extends ActorSpec {
   public String animationName;
   public String loop;
   public String flipX, flipY;

   @Override
   public String toString() {
      return "EntryAnimation{" +
         "animationName='" + animationName + '\'' +
         ", loop='" + loop + '\'' +
         ", flipX='" + flipX + '\'' +
         ", flipY='" + flipY + '\'' +
         '}';
   }
}
