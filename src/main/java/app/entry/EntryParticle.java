/*
 * Particle spec holding the particle name and a scale string.
 */
package app.entry;

public final class EntryParticle extends ActorSpec {
   /// particle init
   public String particleName;
   public String scale;

   /**
    * These override ActorSpec's accessors, so code working through ActorSpec reads and writes this
    * class's scale field.
    */
   @Override public String getScale() { return scale; }
   @Override public void setScale(String scale) { this.scale = scale; }

   @Override
   public String toString() {
      return "EntryParticle [particleName=" + particleName + ", "
         + "scale=" + scale + "]";
   }
}
