/*
 * Base card actor holding its element types and open state; onOpen and onClose do nothing unless
 * overridden, as CardView does.
 */
package cards;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

public abstract class ElementGroup extends Group {

    public List<ElementType> types;
    public boolean selected;

    public void onClose() {

    }

    public void onOpen() {

    }
}
