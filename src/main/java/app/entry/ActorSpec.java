package app.entry;

/**
 * One element of a UI layout file: the attributes every actor takes. UiLayoutLoader copies each
 * attribute of the element into the field of the same name, so every value stays a String until
 * ActorFactory parses it.
 */
public abstract class ActorSpec {
   public String name;
   public String x, y, width, height;
   public String visible, rotation, origin, touchable, event;
   /// nine-patch insets of the image and button specs
   public String left, top, right, bottom, scalable;
   public String scale;

   public String getScale() { return scale; }
   public void setScale(String scale) { this.scale = scale; }
}
