/*
 * A map layer that also carries an untyped object list and an origin point.
 */
package mapxml;

import com.badlogic.gdx.maps.MapLayer;

import java.util.ArrayList;

public final class PositionedMapLayer
  extends MapLayer
{
  public ArrayList objects;
  public float originX;
  public float originY;
}
